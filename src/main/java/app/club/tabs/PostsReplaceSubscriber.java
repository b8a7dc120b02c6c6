/*
 * Receives each further page requested by PostsTabFragment.loadNextPage and appends its cards
 * after those already shown. nextUrl takes the page's next link even when it is empty, so the next
 * scroll to the end shows the no-more message. loading is cleared at the end or on error, so
 * scrolling can request another page.
 */
package app.club.tabs;

import com.jalmelio.thememanager.presentation.club.pojo.ClubPostsPOJO;

import rx.Subscriber;

class PostsReplaceSubscriber extends Subscriber<ClubPostsPOJO> {
    final PostsTabFragment owner;

    PostsReplaceSubscriber(PostsTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNext( ClubPostsPOJO postsPOJO ) {
        owner.adapter.appendCards(postsPOJO.list);
        owner.nextUrl = postsPOJO.meta.next;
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
