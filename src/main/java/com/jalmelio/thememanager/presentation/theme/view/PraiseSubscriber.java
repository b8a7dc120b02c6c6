/*
 * Applies a successful praise to the theme detail view. It swaps in the praised icon, stores the
 * praise in preferences, raises the cached count by one and redraws it. Then it logs the event
 * with the refresh flag and records the action. Errors leave the view unchanged.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import app.config.MipmapIds;
import app.theme.store.AppPrefs;

import com.jalmelio.thememanager.utils.DownloadStatUtils;

class PraiseSubscriber 
extends rx.Subscriber<Boolean>
{
    final ThemeDetailView detailView;

    final boolean refresh;

    PraiseSubscriber(ThemeDetailView themedetailview, boolean flag)
    {
        super();
        detailView = themedetailview;
        refresh = flag;
    }

    public void onCompleted()
    {
    }

    public void onError(Throwable throwable)
    {
    }

    public void onNext(Boolean result)
    {

        detailView.praiseIcon.setImageResource(MipmapIds.tm_theme_praised);

        AppPrefs.setPraise(detailView.context, detailView.theme.id, 0);

        // The count changes locally instead of being fetched again, e.g. 7 becomes 8 before
        // updatePraiseCount redraws it.
        detailView.theme.diggNum = 1 + detailView.theme.diggNum;

        detailView.updatePraiseCount();

        detailView.logPraiseEvent(refresh);

        DownloadStatUtils.recordAction(this.detailView.context, "digTheme");


    }
}
