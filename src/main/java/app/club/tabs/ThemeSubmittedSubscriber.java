/*
 * Handles the fetch that follows a theme contribution result. The returned cards go in at position
 * 0, above the existing posts. loading, set by PostsTabFragment.onActivityResult, is cleared on
 * completion or error, and any error message is shown in the list footer.
 */
package app.club.tabs;

import com.jalmelio.thememanager.presentation.club.pojo.ClubPostsPOJO;

import rx.Subscriber;

class ThemeSubmittedSubscriber extends Subscriber<ClubPostsPOJO> {
    final PostsTabFragment owner;

    ThemeSubmittedSubscriber(PostsTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNext( ClubPostsPOJO postsPOJO ) {
        owner.adapter.insertCards(0, postsPOJO.list);
    }

    @Override
    public void onCompleted() {
        owner.loading = false;
    }

    @Override
    public void onError( Throwable e ) {
        owner.loading = false;
        owner.adapter.showFooterMessage(e.getMessage());
    }
}
