/*
 * Animates a zoom by reposting itself to the image view's handler. Each run takes the milliseconds
 * since startTime, capped at duration, and zooms to startScale plus deltaScale times that time
 * around a fixed center. It stops reposting once the cap is reached.
 */
package com.jalmelio.photopickerlib.crop;

class ZoomAnimationRunnable implements Runnable {
    final ImageViewTouchBase imageView;
    final float duration;
    final long startTime;
    final float startScale;
    final float deltaScale;
    final float centerX;
    final float centerY;

    ZoomAnimationRunnable(ImageViewTouchBase imageviewtouchbase, float durationMs, long start, float fromScale, float scaleStep, float pivotX, 
            float pivotY)  {
        imageView = imageviewtouchbase;
        duration = durationMs;
        startTime = start;
        startScale = fromScale;
        deltaScale = scaleStep;
        centerX = pivotX;
        centerY = pivotY;
    }

    @Override
    public void run()  {
        long now = System.currentTimeMillis();
        float elapsed = Math.min(duration, (float)(now - startTime));
        // deltaScale is a per-millisecond step: from scale 1 with a step of 0.005 over 200 ms, the
        // last step lands on exactly 2.
        imageView.zoomTo(startScale + deltaScale * elapsed, centerX, centerY);
        // Keep stepping until the duration has elapsed
        if (elapsed < duration)
            imageView.handler.post(this);
    }
}
