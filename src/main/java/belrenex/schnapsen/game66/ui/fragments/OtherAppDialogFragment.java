/*
 * Full-screen, non-cancelable dialog that lists apps read from the Firebase Realtime Database and
 * opens a view intent when one is tapped. onViewCreated attaches an empty adapter, and onResume
 * chooses a language node from the device locale and attaches a value listener. Each data callback
 * maps the node's children into models and pushes them to the adapter, and onPause detaches the
 * listener. Download taps arrive through OtherAppDownloadListener, and the close button through
 * View.OnClickListener.
 */
package belrenex.schnapsen.game66.ui.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import belrenex.schnapsen.game66.R;
import belrenex.schnapsen.game66.databinding.FragmentOtherAppDialogBinding;
import belrenex.schnapsen.game66.defvalues.LanguageDef;
import belrenex.schnapsen.game66.models.FirebaseOtherAppsModel;
import belrenex.schnapsen.game66.recyclerview.OtherAppDownloadListener;
import belrenex.schnapsen.game66.recyclerview.OtherAppsListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OtherAppDialogFragment extends DialogFragment implements OtherAppDownloadListener, View.OnClickListener {
    /**
     * Valid only between onCreateView and onDestroyView; it is set to null afterwards.
     */
    private FragmentOtherAppDialogBinding binding;
    /**
     * Kept together with the listener so that onPause can detach the same listener from the same
     * node.
     */
    private DatabaseReference otherAppsReference;
    private ValueEventListener otherAppsListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // A window feature must be requested before content is set. onCreateDialog runs before
            // the fragment's view is installed, which satisfies that order.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Back presses and taps outside the dialog no longer dismiss it, so the close button is
        // the only way out.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOtherAppDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.closeOtherAppDialog.setOnClickListener(this);
        OtherAppsListAdapter adapter = new OtherAppsListAdapter(this);
        // Tells the RecyclerView that adapter changes do not change its own size, which spares a
        // re-layout of the parent on each update.
        binding.otherAppRcv.setHasFixedSize(true);
        binding.otherAppRcv.setAdapter(adapter);

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Done after super.onStart, when the dialog window is shown, so it fills the screen
            // instead of wrapping its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Compares the whole locale string. For example, "tr_TR" selects Turkish, while "tr",
        // "tr_CY" or "de_DE" all select English.
        if (!Locale.getDefault().toString().equalsIgnoreCase("tr_TR")) {
            getOtherAppsFromFirebase(LanguageDef.ENGLISH);
        } else {
            getOtherAppsFromFirebase(LanguageDef.TURKISH);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener added in onResume is removed here, so only one is attached at a time and
        // none is called once the view is gone.
        if (otherAppsListener != null) {
            otherAppsReference.removeEventListener(otherAppsListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void getOtherAppsFromFirebase(String language) {
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

        // A value listener fires once with the current data and again on every change under this
        // node, until onPause removes it.
        otherAppsReference = reference.child(getString(R.string.other_apps_node))
                .child(getString(R.string.android_node))
                .child(language);
        // addValueEventListener returns the listener it was given, and storing it here lets
        // onPause remove it.
        otherAppsListener = otherAppsReference.addValueEventListener(new ValueEventListener() {
                    /*This method will be called with a snapshot of the data at this location.*/
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Every callback rebuilds the full list from the current children rather
                        // than applying a difference.
                        firebaseOtherAppMapper(dataSnapshot.getChildren());
                    }

                    // Errors are ignored, so the adapter keeps whatever list it last received.
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        /*This method will be triggered in the event that this listener either failed at the server, or is removed as a result of the security and Firebase rules.*/
                    }
                });
    }

    private void firebaseOtherAppMapper(Iterable<DataSnapshot> dataSnapshots){
        List<FirebaseOtherAppsModel> otherApps = new ArrayList<>();

        for (DataSnapshot snapshot : dataSnapshots) {
            // Maps the child's fields onto the model class and returns null when the child holds
            // no value; such children are skipped.
            FirebaseOtherAppsModel otherAppsModel = snapshot.getValue(FirebaseOtherAppsModel.class);

            if (otherAppsModel != null) {
                String name = otherAppsModel.getName();
                String icon = otherAppsModel.getIcon();
                String packageName = otherAppsModel.getPackageName();
                String downloadLink = otherAppsModel.getDownloadLink();
                // A new model is built in the constructor order downloadLink, icon, packageName,
                // name.
                otherApps.add(new FirebaseOtherAppsModel(downloadLink, icon, packageName, name));
            }

            // This runs inside the loop, so three valid children cause three updateList calls with
            // the same growing list. A snapshot with no valid children leaves the earlier list
            // showing.
            if (binding.otherAppRcv.getAdapter() != null && !otherApps.isEmpty()) {
                ((OtherAppsListAdapter) binding.otherAppRcv.getAdapter()).updateList(otherApps);
            }
        }
    }

    @Override
    public void downloadLinkClicked(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package name is formatted into the games_google_play_link string to form the URI for
        // an ACTION_VIEW intent.
        intent.setData(Uri.parse(getString(R.string.games_google_play_link, packageName)));
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // The id check limits dismissal to the close button, the only view given this listener.
        if (view.getId() == R.id.close_other_app_dialog) {
            dismiss();
        }
    }
}
