/*
 * Receives the first page of comments for a post detail screen. It replaces the adapter's cards
 * and stores the next page URL for later load-more calls.
 */
package com.jalmelio.thememanager.presentation.club.activities;

import android.text.TextUtils;

import com.jalmelio.thememanager.presentation.subchannel.pojo.CardListPOJO;

import rx.Subscriber;

class PostCommentsLoadSubscriber extends Subscriber<CardListPOJO> {
        final ClubPostDetailActivity activity;

        PostCommentsLoadSubscriber( ClubPostDetailActivity activity) {
            this.activity = activity;
            }

@Override
        public void onCompleted() {
            // Both completion and error clear loadingMore, so the scroll listener can start
            // another load.
            activity.loadingMore = false;
        }

@Override
        public void onError(Throwable e) {
            activity.loadingMore = false;
            // The error text is shown in the list footer.
            activity.detailAdapter.showFooterMessage(e.getMessage());
        }

@Override
        public void onNext(CardListPOJO pojo) {
        activity.detailAdapter.setCards(pojo.list);
        // A null or empty next clears loadMoreUrl, and the footer keeps whatever state it had.
        if(TextUtils.isEmpty(pojo.meta.next)){
            activity.loadMoreUrl = "";
            }else{
            activity.loadMoreUrl = pojo.meta.next;
            activity.detailAdapter.setFooterEnabled(true);
            }
            }
            }
