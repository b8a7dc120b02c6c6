/*
 * Forwards a tap on the camera tile of a MediaAdapter grid to the adapter's action listener, and
 * does nothing while no listener is set.
 */
package app.picker.adapter;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final MediaAdapter adapter;

    CameraClickListener(MediaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onCameraClick();
        }
    }
}
