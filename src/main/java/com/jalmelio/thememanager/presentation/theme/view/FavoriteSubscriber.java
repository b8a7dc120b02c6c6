/*
 * Handles the result of a favourite request for a theme detail view. On success it shows a fixed
 * toast, logs an event, marks the cached theme as favourite, redraws the collect icon and records
 * the action. On failure it shows a toast ending with the error message.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.utils.DownloadStatUtils;

class FavoriteSubscriber 
extends rx.Subscriber
{
    final ThemeDetailView detailView;

    FavoriteSubscriber(ThemeDetailView themedetailview)
    {
        super();
        detailView = themedetailview;
    }

    public void onCompleted()
    {
    }

    public void onError(Throwable throwable)
    {
        BaseActivity.showToast(detailView.context, (new StringBuilder("\u6536\u85CF\u5931\u8D25:")).append(throwable.getMessage()).toString());
    }

    public void onNext(Object obj)
    {
        BaseActivity.showToast(detailView.context, "\u6536\u85CF\u6210\u529F");
        detailView.logThemeEvent("Theme_Fav_Click_XDX");
        // Sets the cached flag whatever its prior value.
        detailView.theme.isFavorite = true;
        detailView.updateCollectIcon();

        DownloadStatUtils.recordAction(this.detailView.context, "collectTheme");

    }
}
