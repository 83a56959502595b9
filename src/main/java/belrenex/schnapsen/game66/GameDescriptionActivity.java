/*
 * Shows the help screen through view binding and applies a font from the assets to its text.
 */
package belrenex.schnapsen.game66;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import belrenex.schnapsen.game66.databinding.ActivityGameDescriptionBinding;

public class GameDescriptionActivity extends AppCompatActivity {

    private ActivityGameDescriptionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityGameDescriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setTextViewTypeface();
    }

    private void setTextViewTypeface() {
        // createFromAsset throws a RuntimeException if the font file cannot be loaded.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/open_sans_semi_bold.otf");

        int count = binding.helpContentRelative.getChildCount();
        // Only direct children are visited, so TextViews nested inside other groups keep their
        // font; subclasses such as Button match instanceof and get the font too.
        for(int i = 0; i < count; i++) {
            View view = binding.helpContentRelative.getChildAt(i);
            if(view instanceof TextView)
                ((TextView) view).setTypeface(typeface);
        }
    }
}
