/*
 * Converts between dp and pixels using the system display density over the 160 dpi baseline. At
 * 480 dpi the scale is 3, so 10 dp gives 30 px and 30 px gives 10 dp. The int overload truncates,
 * so 5 dp at scale 1.5 gives 7.
 */
package belrenex.schnapsen.game66;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class Utils {
    static int dpToPx(int dp)
    {
        float scale = Resources.getSystem().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        return (int) (dp * scale);
    }

    static float dpToPx(float dp)
    {
        float scale = Resources.getSystem().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        return dp * scale;
    }

    public static float convertPixelsToDp(float px){
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }
}
