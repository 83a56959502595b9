/*
 * Callback that OurOtherAppsButton invokes when its inner button is tapped.
 */
package zenlanex.otherapps;

public interface OtherAppClickListener {

	void otherAppsButtonClicked();
}
