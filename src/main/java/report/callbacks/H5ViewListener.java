package report.callbacks;

import android.view.View;

/**
 * An H5 page as its activity drives it.
 */
public interface H5ViewListener {
    View getContentView();

    boolean handleBackPressed();

    void pauseWeb();

    void resumeWeb();

    void release();
}
