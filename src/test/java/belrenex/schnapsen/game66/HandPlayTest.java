package belrenex.schnapsen.game66;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandPlayTest {

    @Test
    public void wholeHandsAtEachLevel() {
        for (Difficulty.Level level : Difficulty.Level.values()) {
            for (int deal = 0; deal < 2; deal++) {
                PreferencesManager.getInstance().setDifficultyLevel(level);
                GameData.setUserGameScore(0);
                GameData.setComputerGameScore(0);
                GameActivity table = Table.startFromMenu();
                Table.playHand(table);
                System.out.println(level + " " + GameData.getGameStartTurn() + " user " + Table.userScore(table) + " computer " + Table.computerScore(table));
                assertTrue(Table.isHandOver(table));
            }
        }
    }
}
