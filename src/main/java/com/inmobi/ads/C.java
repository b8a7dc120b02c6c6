/*
 * Ties the player E's output surface to a TextureView's lifecycle. A Surface is created and g()
 * called when the texture appears; on destruction the surface is released, then p.b() and c() run.
 * On resize, playback resumes when e is in state 3.
 */
package com.inmobi.ads;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

final class C implements TextureView.SurfaceTextureListener {
    final E a;

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    C(E owner) {
        a = owner;
    }

    @Override
    @TargetApi(16)
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        a.d = new Surface(surfaceTexture);
        a.g();
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (a.d != null) {
            a.d.release();
            a.d = null;
        }
        if (a.p != null) {
            a.p.b();
        }
        a.c();
        // True lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        boolean inState = a.e != null && a.e.e == 3;
        // Zero or negative sizes are ignored so playback does not start on an empty surface.
        boolean validSize = width > 0 && height > 0;
        if (a.e != null && inState && validSize) {
            if (a.getTag() != null) {
                // The tag's v map must hold an Integer under "seekPosition"; zero means start
                // without seeking.
                int intValue = ((Integer) ((ab) a.getTag()).v.get("seekPosition")).intValue();
                if (intValue != 0) {
                    a.a(intValue);
                }
            }
            a.start();
        }
    }
}
