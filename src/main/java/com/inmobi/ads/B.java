/*
 * Handles media player errors for the owning player: it passes the error code to listener m, sets
 * both state fields of e to -1, calls p.b() and then E.access$4700.
 */
package com.inmobi.ads;

import android.media.MediaPlayer;

final class B implements MediaPlayer.OnErrorListener {
    final E a;

    B(E owner) {
        a = owner;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        String tag = E.a;
        StringBuilder sb = new StringBuilder("Media Play Error ");
        sb.append(what);
        sb.append(",");
        sb.append(extra);
        if (a.m != null) {
            a.m.a(what);
        }
        if (a.e != null) {
            a.e.d = -1;
            a.e.e = -1;
        }
        if (a.p != null) {
            a.p.b();
        }
        E.access$4700(a);
        // Returning true tells MediaPlayer the error was handled, so its completion listener is
        // not invoked.
        return true;
    }
}
