/*
 * Mutable holder for one player's details, with a getter and a setter for each field. It can be
 * filled all at once through the full constructor, or field by field after the empty one.
 */
package belrenex.schnapsen.game66.models;

public class PlayerInfoModel {
    private String displayName;
    private String playerId;
    private String name;
    private long lastPlayerTime;
    private String title;
    private boolean isMuted;

    /**
     * Leaves every String field null, lastPlayerTime at 0 and isMuted false until the setters run.
     */
    public PlayerInfoModel() {
    }

    /**
     * Four of the arguments are Strings, so swapping displayName, playerId, name or title at a
     * call site compiles without error; callers must keep this exact order.
     */
    public PlayerInfoModel(String displayName, String playerId, String name, long lastPlayerTime, String title, boolean isMuted) {
        this.displayName = displayName;
        this.playerId    = playerId;
        this.name        = name;
        this.lastPlayerTime = lastPlayerTime;
        this.title       = title;
        this.isMuted     = isMuted;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getLastPlayerTime() {
        return lastPlayerTime;
    }

    public void setLastPlayerTime(long lastPlayerTime) {
        this.lastPlayerTime = lastPlayerTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isMuted() {
        return isMuted;
    }

    /**
     * Writes the same field that isMuted() reads.
     */
    public void setMuted(boolean muted) {
        isMuted = muted;
    }
}
