/*
 * Callback through which a list row reports a tap on its download button.
 */
package belrenex.schnapsen.game66.recyclerview;

public interface OtherAppDownloadListener {
    void downloadLinkClicked(String link);
}
