/*
 * Compound view that inflates its own layout into itself and puts the other-apps string on the
 * text button. Taps on the separate inner button are forwarded to an optional
 * OtherAppClickListener. Both constructors run init, so the view is wired the same way whether it
 * is created in code or from XML.
 */
package zenlanex.otherapps;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class OurOtherAppsButton extends RelativeLayout {
    private View rootView;
    private OtherAppClickListener otherAppClickListener;
    private Button otherGamesTextButton;
    private Button button;
    private boolean isDialogShowing;
    private Dialog dialog;

    public OurOtherAppsButton(Context context) {
        super(context);
        init();
    }

    public OurOtherAppsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOtherAppClickListener(OtherAppClickListener otherAppClickListener) {
        this.otherAppClickListener = otherAppClickListener;
    }

    private void init() {
        // Because this view is passed as the root, the layout is attached as its children and the
        // returned rootView is this view itself.
        rootView = inflate(getContext(), R.layout.our_other_apps_button, this);
        otherGamesTextButton = rootView.findViewById(R.id.textButton);
        otherGamesTextButton.setText(R.string.other_apps);
        button = rootView.findViewById(R.id.button);
        // The listener is read at tap time, so it may be set after construction; a tap before
        // setOtherAppClickListener does nothing.
        button.setOnClickListener(view -> {
            if (otherAppClickListener != null) {
                otherAppClickListener.otherAppsButtonClicked();
            }
        });
    }
}
