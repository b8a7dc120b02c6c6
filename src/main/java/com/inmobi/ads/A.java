/*
 * Copies each buffering progress update from the media player into the owning player's q field as
 * a percentage.
 */
package com.inmobi.ads;

import android.media.MediaPlayer;

final class A implements MediaPlayer.OnBufferingUpdateListener {
    final E a;

    A(E owner) {
        this.a = owner;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        a.q = percent;
    }
}
