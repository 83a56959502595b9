/*
 * An ImageView that moves itself with two Rebound springs, one for each axis. Each spring carries
 * a MySpringConfig whose flag tells onSpringUpdate whether the spring's current value goes to setX
 * or setY, so any change in a spring's value is drawn at once. firstX and firstY hold a position
 * that callers record and read back.
 */
package belrenex.schnapsen.game66;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

public class CardView extends ImageView implements SpringListener {

    /**
     * Set and read only through the accessors below; nothing in this class uses them itself.
     */
    private float firstX, firstY;
    public Spring springX;
    public Spring springY;
    public boolean isDraggable;

    public CardView(Context context) {
        super(context);
        init();
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public float getFirstX() {
        return firstX;
    }

    public void setFirstX(float firstX) {
        this.firstX = firstX;
    }

    public float getFirstY() {
        return firstY;
    }

    public void setFirstY(float firstY) {
        this.firstY = firstY;
    }

    /**
     * Every constructor calls this, so each card gets its own SpringSystem and two springs, both
     * reporting to this view.
     */
    public void init() {
        SpringSystem springSystem = SpringSystem.create();

        springX = springSystem.createSpring();
        // true marks the horizontal spring; onSpringUpdate depends on this flag to choose the
        // axis.
        springX.setSpringConfig(new MySpringConfig(true));
        springX.addListener(this);

        springY = springSystem.createSpring();
        springY.setSpringConfig(new MySpringConfig(false));
        springY.addListener(this);
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // The cast holds because init gives both springs a MySpringConfig; a spring given a plain
        // SpringConfig would throw ClassCastException here.
        boolean horizontal = ((MySpringConfig) spring.getSpringConfig()).horizontal;
        if (horizontal)
            setX((float) spring.getCurrentValue());
        else
            setY((float) spring.getCurrentValue());
        invalidate();
    }

    @Override
    public void onSpringAtRest(Spring spring) {

    }

    @Override
    public void onSpringActivate(Spring spring) {

    }

    @Override
    public void onSpringEndStateChange(Spring spring) {

    }

    /**
     * Spring settings of tension 400 and friction 30, shared by both axes, plus the axis flag.
     */
    class MySpringConfig extends SpringConfig {
        boolean horizontal;

        public MySpringConfig(boolean horizontal) {
            super(400.0, 30.0);
            this.horizontal = horizontal;
        }
    }
}
