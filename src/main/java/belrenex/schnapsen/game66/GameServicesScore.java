package belrenex.schnapsen.game66;

/**
 * One leaderboard row. A row in dot state stands for the gap between the top block and the
 * player's block.
 */
public class GameServicesScore {

    private String name;
    private long score;
    private long rank;
    private boolean dotState;

    public GameServicesScore() {
    }

    public GameServicesScore(String name, long score, long rank, boolean dotState) {
        this.name = name;
        this.score = score;
        this.rank = rank;
        this.dotState = dotState;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public long getRank() {
        return rank;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public boolean isDotState() {
        return dotState;
    }

    public void setDotState(boolean dotState) {
        this.dotState = dotState;
    }
}
