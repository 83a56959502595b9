/*
 * Holds one inflated list row and fills it from a FirebaseOtherAppsModel. It shows the name, loads
 * the icon with Picasso and forwards download taps with the item's package name. The constructor
 * is private, so rows are made only through createHolder.
 */
package belrenex.schnapsen.game66.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import belrenex.schnapsen.game66.databinding.ListItemOurOtherAppsBinding;
import belrenex.schnapsen.game66.models.FirebaseOtherAppsModel;

class OtherAppsHolder extends RecyclerView.ViewHolder {

    private ListItemOurOtherAppsBinding listItemOurOtherAppsBinding;

    private OtherAppsHolder(@NonNull ListItemOurOtherAppsBinding listItemOurOtherAppsBinding) {
        super(listItemOurOtherAppsBinding.getRoot());
        this.listItemOurOtherAppsBinding = listItemOurOtherAppsBinding;
    }

    static OtherAppsHolder createHolder(final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated with no parent, so the row root's XML layout width and height are not applied;
        // RecyclerView gives the row its default layout params.
        ListItemOurOtherAppsBinding listItemOurOtherAppsBinding = ListItemOurOtherAppsBinding.inflate(layoutInflater);
        return new OtherAppsHolder(listItemOurOtherAppsBinding);
    }

    void bind(FirebaseOtherAppsModel otherAppsModel, OtherAppDownloadListener otherAppDownloadListener) {
        listItemOurOtherAppsBinding.txtAppName.setText(otherAppsModel.getName());
        Picasso.get().load(otherAppsModel.getIcon()).into(listItemOurOtherAppsBinding.imgAppLogo);
        // Each bind replaces the earlier click listener, so a recycled row reports the package of
        // the item it shows now, not of an item it showed before.
        listItemOurOtherAppsBinding.imgDownload.setOnClickListener(v -> otherAppDownloadListener.downloadLinkClicked(otherAppsModel.getPackageName()));
    }
}
