/*
 * The layout comes from a view binding made in onCreateView, and onViewCreated sends all three
 * buttons to the one onClick. onClick tells them apart by view id and dismisses in every case,
 * opening the store page first for the rate-now button. onDestroyView drops the binding, so it is
 * only usable while the view exists.
 */
package belrenex.schnapsen.game66.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import belrenex.schnapsen.game66.R;
import belrenex.schnapsen.game66.databinding.FragmentRateUsDialogBinding;

/**
 * Asks the user to rate the game: "now" opens this app's store page, the other two buttons only
 * close the dialog.
 */
public class RateUsDialogFragment extends DialogFragment implements View.OnClickListener {
    private FragmentRateUsDialogBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment returns the root for the framework to attach, so it must not be added to
        // the container here.
        binding = FragmentRateUsDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.rateUsNowButton.setOnClickListener(this);
        binding.rateUsMaybeButton.setOnClickListener(this);
        binding.rateUsNoButton.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next onCreateView, binding is null and must not be touched.
        binding = null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rateUsNowButton) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The link resource takes one format argument; filling it with the running package
            // name points the page at whatever id the app is installed under.
            intent.setData(Uri.parse(getString(R.string.games_google_play_link, requireContext().getPackageName())));
            startActivity(intent);
        }
        dismiss();
    }
}
