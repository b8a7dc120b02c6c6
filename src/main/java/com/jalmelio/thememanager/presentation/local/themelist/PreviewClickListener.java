package com.jalmelio.thememanager.presentation.local.themelist;

import android.view.View;

// Click handler for preview images; it does nothing
class PreviewClickListener implements View.OnClickListener {
    final PreviewAdapter adapter;

    PreviewClickListener(PreviewAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The preview consumes the click and takes no action.
     */
    @Override
    public void onClick(View v) {
    }
}
