/*
 * Callback interfaces that link game parts: the computer choosing a card against the user's, both
 * cards of a finished trick, swapping the trump nine, animating a card into a hand layout, and a
 * player name.
 */
package belrenex.schnapsen.game66;

import android.view.View;
import android.widget.RelativeLayout;

public class Communication {

    interface MoveListener {
        Card onComputerMove(Hand hand, Card userPlayedCard);
    }

    interface onMovesCompleted {
        void onMovesCompleted(Card computerSelectedCard, Card userSelectedCard);
    }

    interface  onTrumpNine{
        void changeTrumpNine(boolean isUserCard);
    }

    interface onTrumpAnimation{
        void onTrumpAnimation(View view, int index, RelativeLayout handLayout);
    }

    interface onConnectedGoogle{
        void changePlayerName(final String name);
    }
}
