/*
 * Shows the failed submit's error text as a short toast in the view's context.
 */
package com.jalmelio.thememanager.presentation.tags.view;

import android.widget.Toast;

class SubmitErrorAction implements rx.functions.Action1<Throwable> {
    final DisLikeTagsView view;

    SubmitErrorAction(DisLikeTagsView view) {
        this.view = view;
    }

    @Override
    public void call(Throwable throwable) {
        Toast.makeText(view.context, throwable.toString(), Toast.LENGTH_SHORT).show();
    }
}
