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
    // loadingMore is cleared here only; onError and onNext leave it unchanged.
    this.mainView.loadingMore = false;
  }

  @Override
  public void onError(Throwable paramThrowable)
  {
    this.mainView.adapter.setFooterText(paramThrowable.getMessage());
  }

  @Override
  public void onNext(MineFriendsListPOJO paramMineFriendsListPOJO)
  {
    // Appends to the existing data instead of replacing it.
    this.mainView.adapter.addData(paramMineFriendsListPOJO.list);
    this.mainView.nextPageUrl = paramMineFriendsListPOJO.meta.next;
    this.mainView.adapter.setFooterVisible(true);
    this.mainView.adapter.setFooterText("其余下载小伙伴还未登录");
  }
}
