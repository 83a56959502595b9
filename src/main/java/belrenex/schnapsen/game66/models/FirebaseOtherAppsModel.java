package belrenex.schnapsen.game66.models;

/**
 * One of our other apps, as stored under other_apps/android/&lt;language&gt; in the Realtime
 * Database. The empty constructor is for the database's mapping.
 */
public class FirebaseOtherAppsModel {
    private String downloadLink;
    private String icon;
    private String packageName;
    private String name;

    public FirebaseOtherAppsModel() {
    }

    public FirebaseOtherAppsModel(String downloadLink, String icon, String packageName, String name) {
        this.downloadLink = downloadLink;
        this.icon = icon;
        this.packageName = packageName;
        this.name = name;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }
}
