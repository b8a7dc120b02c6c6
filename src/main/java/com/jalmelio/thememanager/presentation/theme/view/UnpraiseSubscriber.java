/*
 * Undoes a praise in the theme detail view once the request succeeds. It restores the unpraised
 * icon, removes the stored praise, lowers the cached count by one, redraws it and logs the event
 * with the refresh flag. Errors leave the view unchanged.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import app.config.MipmapIds;
import app.theme.store.AppPrefs;

class UnpraiseSubscriber 
extends rx.Subscriber<Boolean>
{
    final ThemeDetailView detailView;

    final boolean refresh;

    UnpraiseSubscriber(ThemeDetailView themedetailview, boolean flag)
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


        detailView.praiseIcon.setImageResource(MipmapIds.tm_theme_not_praise);

        AppPrefs.removePraise(detailView.context, detailView.theme.id);

        // The count changes locally, e.g. 8 becomes 7, before updatePraiseCount redraws it.
        detailView.theme.diggNum = -1 + detailView.theme.diggNum;

        detailView.updatePraiseCount();

        detailView.logPraiseEvent(refresh);

    }
}
