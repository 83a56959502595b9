/*
 * Static match state for the whole process: both game scores, who starts the next deal, the last
 * points each side earned, the computer's name and the difficulty level. The static block runs on
 * the first use of this class, where it sets the user to start, picks a random computer name from
 * resources and loads the level from preferences. GameApplication and PreferencesManager must
 * therefore exist by then. gameOver adjusts the level from the final scores and then resets
 * everything.
 */
package belrenex.schnapsen.game66;

import java.util.Random;

public class GameData {
    private static int userGameScore;
    private static int computerGameScore;
    private static Game.Deal gameTurn;
    private static Difficulty.Level difficultyLevel;

    private static String computerName;
    private static int userLastEarnedPoint;
    private static int computerLastEarnedPoint;

    static {
        gameTurn = Game.Deal.USER_TURN;
        computerName = null;

        setComputerName();
        difficultyLevel = PreferencesManager.getInstance().getDifficultyLevel();
    }

    public static void setComputerName() {

        Random random = new Random();

        String[] gameNames = GameApplication.getInstance().getResources().getStringArray(R.array.gameNames);
        // nextInt(length) gives 0 to length − 1; an empty array makes it throw
        // IllegalArgumentException.
        int index = random.nextInt(gameNames.length);
        computerName = gameNames[index];
    }

    public static int getUserGameScore() {
        return userGameScore;
    }

    public static void setUserGameScore(int userGameScore) {
        GameData.userGameScore = userGameScore;
    }

    public static int getComputerGameScore() {
        return computerGameScore;
    }

    public static void setComputerGameScore(int computerGameScore) {
        GameData.computerGameScore = computerGameScore;
    }

    public static Game.Deal getGameStartTurn() {
        return gameTurn;
    }

    /**
     * Alternates the starting side each time it is called.
     */
    public static void changeGameStartTurn() {
        if (gameTurn == Game.Deal.COMPUTER_TURN)
            gameTurn = Game.Deal.USER_TURN;
        else
            gameTurn = Game.Deal.COMPUTER_TURN;
    }

    public static String getComputerName() {
        return computerName;
    }

    public static int getUserLastEarnedPoint() {
        return userLastEarnedPoint;
    }

    public static void setUserLastEarnedPoint(int userLastEarnedPoint) {
        GameData.userLastEarnedPoint = userLastEarnedPoint;
    }

    public static int getComputerLastEarnedPoint() {
        return computerLastEarnedPoint;
    }

    public static void setComputerLastEarnedPoint(int computerLastEarnedPoint) {
        GameData.computerLastEarnedPoint = computerLastEarnedPoint;
    }


    static void gameOver() {
        setComputerName();
        // Must run before the scores are zeroed below, because it reads them.
        changeDifficultyLevel();
        userGameScore = 0;
        computerGameScore = 0;
        computerLastEarnedPoint = 0;
        userLastEarnedPoint = 0;
        gameTurn = Game.Deal.USER_TURN;
    }

    private static void changeDifficultyLevel() {
        // Applies only when a side has reached 6. Example: MEDIUM with the user winning 6 to 4
        // becomes HARD, and HARD with the computer winning 6 to 3 becomes MEDIUM. EASY always
        // becomes MEDIUM, and a tie counts as a computer win.
        if (computerGameScore >= 6 || userGameScore >= 6) {
            boolean userWon = computerGameScore < userGameScore;
            if (difficultyLevel == Difficulty.Level.EASY)
                difficultyLevel = Difficulty.Level.MEDIUM;
            else if (difficultyLevel == Difficulty.Level.MEDIUM)
                difficultyLevel = userWon ? Difficulty.Level.HARD : Difficulty.Level.EASY;
            else if (difficultyLevel == Difficulty.Level.HARD)
                difficultyLevel = userWon ? Difficulty.Level.HARD : Difficulty.Level.MEDIUM;

            // Saved so that new Difficulty objects read the changed level from preferences.
            PreferencesManager.getInstance().setDifficultyLevel(difficultyLevel);
        }
    }
}
