/*
 * Receives one more page of the friends list, appends its cards to the main view's adapter and
 * moves nextPageUrl forward. loadingMore is cleared on both completion and error, so the next
 * scroll to the bottom can request again.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import com.jalmelio.thememanager.presentation.mine.pojo.MineFriendsListPOJO;

class FriendsLoadMoreSubscriber extends rx.Subscriber<MineFriendsListPOJO>
{
  final MineFriendsMainView mainView;

  FriendsLoadMoreSubscriber(MineFriendsMainView mainView)
  {
    this.mainView = mainView;
  }

  @Override
  public void onCompleted()
  {
    this.mainView.loadingMore = false;
  }

  @Override
  public void onError(Throwable e)
  {
    this.mainView.loadingMore = false;
    this.mainView.adapter.showFooterMessage(e.getMessage());
  }

  @Override
  public void onNext(MineFriendsListPOJO pojo)
  {
    this.mainView.adapter.appendCards(pojo.list);
    // A missing meta sets nextPageUrl to null instead of keeping the old URL.
    this.mainView.nextPageUrl = pojo.meta != null ? pojo.meta.next : null;
    this.mainView.adapter.setFooterEnabled(true);
    this.mainView.adapter.showFooterMessage("其余下载小伙伴还未登录");
  }
}
