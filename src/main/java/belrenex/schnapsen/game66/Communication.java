package belrenex.schnapsen.game66;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Holder for callback interfaces; each implementer handles one game event, such as the computer's
 * move or a trump animation.
 */
public class Communication {

    interface MoveListener {
        Card onComputerMove(Hand hand, Card computerOpt);
    }

    interface onMovesCompleted {
        void onMovesCompleted(Card userSelectedCard, Card computerSelectedCard);
    }

    interface  onTrumpNine{
        void changeTrumpNine(boolean isExchange);
    }

    interface onTrumpAnimation{
        void onTrumpAnimation(View view, int count, RelativeLayout rlGame);
    }

    interface onConnectedGoogle{
        void changePlayerName(final String name);
    }
}
