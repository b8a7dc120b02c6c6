/*
 * Handles the result of an unfavourite request for a theme detail view. On success it shows a
 * fixed toast, logs an event, clears the cached favourite flag and redraws the collect icon. On
 * failure it shows a toast ending with the error message. Unlike the favourite path, no action is
 * recorded.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

class UnfavoriteSubscriber 
extends rx.Subscriber
{
    final ThemeDetailView detailView;

    UnfavoriteSubscriber(ThemeDetailView themedetailview)
    {
        super();
        detailView = themedetailview;
    }

    public void onCompleted()
    {
    }

    public void onError(Throwable throwable)
    {
        BaseActivity.showToast(detailView.context, (new StringBuilder("\u53D6\u6D88\u6536\u85CF\u5931\u8D25:")).append(throwable.getMessage()).toString());
    }

    public void onNext(Object obj)
    {
        BaseActivity.showToast(detailView.context, "\u53D6\u6D88\u6536\u85CF\u6210\u529F");
        detailView.logThemeEvent("Theme_UnFav_Click_XDX");
        // Clears the cached flag whatever its prior value.
        // updateCollectIcon then redraws from it.
        detailView.theme.isFavorite = false;
        detailView.updateCollectIcon();
    }
}
