/*
 * Click listener whose only action is a short toast built from the text view's context; it does
 * not navigate anywhere.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.view.View;
import android.widget.Toast;

/**
 * 查看更多评论
 */
class MoreCommentClickListener implements View.OnClickListener {

    final CareViewCenterText text;

    MoreCommentClickListener(CareViewCenterText text) {
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(text.context, "更多评论", Toast.LENGTH_SHORT).show();
    }
}
