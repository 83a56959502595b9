// Stand-in for Google Play Games (not rebuilt): the player is made from the signed-in account.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {

    private final GoogleSignInAccount account;

    PlayersClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Player> getCurrentPlayer() {
        if (account == null) {
            return Tasks.forException(StandInStore.signInRequired());
        }
        String name = StandInStore.playerName(account);
        Player player = () -> name;
        return Tasks.forResult(player);
    }
}
