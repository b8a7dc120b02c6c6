package com.jalmelio.mxauth.ui.common;

import android.view.View;

/**
 * Reports a retry to the listener when the error view is clicked, then stops listening for clicks.
 */
class RetryClickListener implements View.OnClickListener {

    final NetErrAndLoadView owner;

    RetryClickListener(NetErrAndLoadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onRetry(0);
        owner.setOnClickListener(null);
    }
}
