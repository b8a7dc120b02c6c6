/*
 * Fills PostsTabFragment from the first page of posts, both for the initial load and for a
 * refresh. onNext replaces all cards, takes the post and join endpoints from a header when one is
 * present, and sets nextUrl and the footer for paging. The refresh flag decides how completion is
 * reported: a refresh stops the pull animation with a message, while the initial load reports
 * event 1, or event 2 with the error message, to the fragment.
 */
package app.club.tabs;

import android.text.TextUtils;

import rx.Subscriber;

import com.jalmelio.thememanager.presentation.club.activities.ClubHomeActivity;
import com.jalmelio.thememanager.presentation.club.pojo.ClubPostsPOJO;

class PostsRefreshSubscriber extends Subscriber<ClubPostsPOJO> {
    final PostsTabFragment owner;
    final boolean refresh;

    PostsRefreshSubscriber(PostsTabFragment owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onNext( ClubPostsPOJO pojo ) {
        owner.adapter.setCards(pojo.list);
        if (pojo.header != null) {
            owner.postApi = pojo.header.postApi;
            owner.joinApi = pojo.header.joinApi;
            // Only a response with a header shows the action buttons; without one they keep their
            // earlier state.
            owner.setupFabs();
        }
        // meta must be present. An empty next means this is the last page, so the footer is turned
        // off and loadNextPage will show its no-more message.
        if (!TextUtils.isEmpty(pojo.meta.next)) {
            owner.nextUrl = pojo.meta.next;
            owner.adapter.setFooterEnabled(true);
        } else {
            owner.nextUrl = null;
            owner.adapter.setFooterEnabled(false);
        }
    }

    @Override
    public void onCompleted() {
        if (refresh) {
            owner.refreshLayout.finishRefreshWithMessage(false, "刷新成功", 500);
            if( owner.getActivity() instanceof ClubHomeActivity ){
                ClubHomeActivity activity = (ClubHomeActivity) owner.getActivity();
                // On a refresh, the home activity is also asked to refresh.
                activity.refresh();
            }
        } else {
            owner.onChildEvent(1, null);
        }
    }

    @Override
    public void onError( Throwable e ) {
        if (refresh) {
            owner.refreshLayout.finishRefreshWithMessage(false, e.getMessage(), 1000);
        } else {
            owner.onChildEvent(2, e.getMessage());
        }
    }
}
