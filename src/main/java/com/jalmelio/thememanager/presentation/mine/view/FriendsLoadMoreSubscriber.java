package com.jalmelio.thememanager.presentation.mine.view;

import com.jalmelio.thememanager.presentation.mine.pojo.MineFriendsListPOJO;

class FriendsLoadMoreSubscriber extends rx.Subscriber<MineFriendsListPOJO>
{
  final MineFriendsMainView mainView;

  FriendsLoadMoreSubscriber(MineFriendsMainView paramMineFriendsMainView)
  {
    this.mainView = paramMineFriendsMainView;
  }

  @Override
  public void onCompleted()
  {
    this.mainView.loadingMore = false;
  }

  @Override
  public void onError(Throwable paramThrowable)
  {
    this.mainView.loadingMore = false;
    this.mainView.adapter.showFooterMessage(paramThrowable.getMessage());
  }

  @Override
  public void onNext(MineFriendsListPOJO paramMineFriendsListPOJO)
  {
    // Appends to the existing data instead of replacing it.
    this.mainView.adapter.appendCards(paramMineFriendsListPOJO.list);
    this.mainView.nextPageUrl = paramMineFriendsListPOJO.meta != null ? paramMineFriendsListPOJO.meta.next : null;
    this.mainView.adapter.setFooterEnabled(true);
    this.mainView.adapter.showFooterMessage("其余下载小伙伴还未登录");
  }
}
