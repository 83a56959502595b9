// Stand-in for Google Play Games (not rebuilt): the signed-in player.
package com.google.android.gms.games;

public interface Player {

    String getDisplayName();
}
