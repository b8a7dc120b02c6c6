// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): the native video view; it plays a url through MediaPlayer on its TextureView's surface.
package com.inmobi.ads;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

public class E extends TextureView {
    static final String a = "E";
    /** Buffered percent. */
    int q;
    /** Surface of the texture, set by C. */
    Surface d;
    ErrorSink m;
    PlayerState e;
    Pausable p;
    MediaPlayer player;
    String source;

    public E(Context context) {
        super(context);
    }

    /** Opens the source on the surface and starts it once prepared. */
    void g() {
        if (d == null || source == null) {
            return;
        }
        c();
        try {
            player = new MediaPlayer();
            player.setSurface(d);
            player.setOnBufferingUpdateListener(new A(this));
            player.setOnErrorListener(new B(this));
            player.setDataSource(source);
            player.prepareAsync();
        } catch (Exception ex) {
            c();
        }
    }

    /** Releases the player. */
    void c() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    void a(int positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    static void access$4700(E view) {
        view.c();
    }

    interface ErrorSink {
        void a(int what);
    }

    interface Pausable {
        void b();
    }

    static class PlayerState {
        int d;
        int e;
    }
}
