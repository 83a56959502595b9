/*
 * Feeds a list of FirebaseOtherAppsModel items to a RecyclerView. It creates rows through
 * OtherAppsHolder and hands every row the one download listener given at construction.
 */
package belrenex.schnapsen.game66.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import belrenex.schnapsen.game66.models.FirebaseOtherAppsModel;

import java.util.Collections;
import java.util.List;

public class OtherAppsListAdapter extends RecyclerView.Adapter<OtherAppsHolder> {
    /**
     * Starts as an empty list rather than null, so getItemCount returns 0 before the first
     * updateList.
     */
    private List<FirebaseOtherAppsModel> otherApps = Collections.emptyList();
    private OtherAppDownloadListener otherAppDownloadListener;

    public OtherAppsListAdapter(OtherAppDownloadListener otherAppDownloadListener) {
        this.otherAppDownloadListener = otherAppDownloadListener;
    }

    @NonNull
    @Override
    public OtherAppsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return OtherAppsHolder.createHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherAppsHolder holder, int position) {
        holder.bind(otherApps.get(position), otherAppDownloadListener);
    }

    @Override
    public int getItemCount() {
        return otherApps.size();
    }

    /**
     * Stores the caller's list reference as is and redraws every row, since no finer change is
     * reported.
     */
    public void updateList(List<FirebaseOtherAppsModel> otherApps) {
        this.otherApps = otherApps;
        notifyDataSetChanged();
    }
}
