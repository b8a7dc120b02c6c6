/*
 * Fills the post detail screen from one detail response: the title, the input target, the cards,
 * the next page URL and an optional post menu. After a refresh, the end of the load is reported
 * through the pull-to-refresh layout. Otherwise it goes to the activity's onChildEvent, with 1 on
 * completion and 2 with the message on error.
 */
package com.jalmelio.thememanager.presentation.club.activities;

import android.view.View;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.club.pojo.ClubPostDetailPOJO;
import com.jalmelio.thememanager.presentation.club.view.PostMenuPopup;
import com.jalmelio.thememanager.presentation.common.pojo.ApiListMetaPOJO;

import java.util.ArrayList;

import rx.Subscriber;

class PostDetailSubscriber extends Subscriber<ClubPostDetailPOJO> {
    final ClubPostDetailActivity activity;
    final boolean isRefresh;

    PostDetailSubscriber(ClubPostDetailActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCompleted() {
        if (isRefresh) {
            activity.refreshLayout.finishRefreshWithMessage(false, "刷新成功", 500);
        } else {
            activity.onChildEvent(1, null);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (isRefresh) {
            activity.refreshLayout.finishRefreshWithMessage(false, e.getMessage(), 500);
        } else {
            activity.onChildEvent(2, e.getMessage());
        }
    }

    @Override
    public void onNext(ClubPostDetailPOJO pojo) {
        // checkResponse runs before any field of the response is read.
        activity.checkResponse(pojo);
        activity.setTitle(pojo.header.title);

        ArrayList<CardEntity> cards = pojo.list;
        // A null list or fewer than three cards, say two, shows the no-comments footer message;
        // three or more leave the footer as it was.
        if (cards == null || cards.size() < 3) {
            activity.detailAdapter.setFooterEnabled(true);
            activity.detailAdapter.showFooterMessage("还没有评论");
        }
        activity.inputView.setData(pojo.header.postApi);

        activity.detailAdapter.setCards(pojo.list);
        ApiListMetaPOJO metaPOJO = pojo.meta;
        // Without meta, the previous loadMoreUrl is kept.
        if (metaPOJO != null) {
            activity.loadMoreUrl = metaPOJO.next;
        }
        ClubPostDetailPOJO.MenuConfig menu = pojo.menu;
        // Without a menu config no popup is built, and the menu button's visibility is not
        // changed.
        if (menu != null) {
            activity.actionView = new PostMenuPopup(activity, menu);
            activity.menuButton.setVisibility(View.VISIBLE);
        }
    }
}
