/*
 * Consumes a first-page or refresh response for MinePostsFragment, replacing the adapter's cards
 * and recording the next-page url. The refresh flag chooses how completion and errors are
 * reported: through the refresh layout for a pull refresh, or through onChildEvent otherwise.
 */
package com.jalmelio.thememanager.presentation.mine.fragment;

import android.text.TextUtils;

import app.config.StringRes;
import rx.Subscriber;
import com.jalmelio.thememanager.presentation.club.pojo.ClubPostsPOJO;

class PostsLoadSubscriber extends Subscriber<ClubPostsPOJO> {

    final MinePostsFragment fragment;
    final boolean refresh;

    PostsLoadSubscriber(MinePostsFragment minePostsFragment, boolean isRefresh) {
        fragment = minePostsFragment;
        refresh = isRefresh;
    }

    @Override
    public void onNext(ClubPostsPOJO clubPostsPOJO) {
        // A null, list-less or empty response counts as no data and leaves the adapter unchanged.
        if (clubPostsPOJO == null || clubPostsPOJO.list == null || clubPostsPOJO.list.size() == 0) {
            fragment.onChildEvent(2, fragment.getResources().getString(StringRes.tm_page_no_data_tips));
            return;
        }

        fragment.onChildSelected(1);
        fragment.adapter.setCards(clubPostsPOJO.list);
        // When next is empty, the stored nextPageUrl and the footer state are left as they were.
        if (!TextUtils.isEmpty(clubPostsPOJO.meta.next)) {
            fragment.nextPageUrl = clubPostsPOJO.meta.next;
            fragment.adapter.setFooterEnabled(true);
        }
    }

    @Override
    public void onCompleted() {
        if (refresh) {
            fragment.refreshLayout.finishRefreshWithMessage(false, "刷新成功", 500);
        }
    }

    @Override
    public void onError(Throwable th) {
        if (refresh) {
            fragment.refreshLayout.finishRefreshWithMessage(false, th.getMessage(), 1000);
        } else {
            fragment.onChildEvent(2, th.getMessage());
        }
    }
}
