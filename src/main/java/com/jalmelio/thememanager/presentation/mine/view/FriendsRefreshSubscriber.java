/*
 * Handles the first or refreshed page of the friends list. It replaces the adapter's cards, turns
 * on a footer whose text depends on whether the page is empty, and stores the next page URL. On
 * completion or error it notifies the optional childViewListener with selection code 1, or with
 * event code 2 plus the error message.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import com.jalmelio.thememanager.presentation.mine.pojo.MineFriendsListPOJO;
import com.jalmelio.thememanager.utils.LogUtils;

class FriendsRefreshSubscriber extends rx.Subscriber<MineFriendsListPOJO>
{
  final MineFriendsMainView mainView;

  FriendsRefreshSubscriber(MineFriendsMainView mainView)
  {
    this.mainView = mainView;
  }

  @Override
  public void onCompleted()
  {
    LogUtils.log(MineFriendsMainView.TAG, "onInit onCompleted");
    if (this.mainView.childViewListener != null)
      this.mainView.childViewListener.onChildSelected(1);
  }

  @Override
  public void onError(Throwable e)
  {
    LogUtils.log(MineFriendsMainView.TAG, "onInit onError:" + e.getMessage());
    if (this.mainView.childViewListener != null)
      this.mainView.childViewListener.onChildEvent(2, e.getMessage());
  }

  @Override
  public void onNext(MineFriendsListPOJO pojo)
  {
    this.mainView.adapter.setFooterEnabled(true);
    // A null or empty list still reaches setCards; only the footer text differs.
    if ((pojo.list == null) || (pojo.list.size() == 0))
      this.mainView.adapter.showFooterMessage("啊哦，下载的小伙伴没有登录，看不到啦");
    else
      this.mainView.adapter.showFooterMessage("其余下载小伙伴还未登录");
    this.mainView.adapter.setCards(pojo.list);
    // Without meta the previous nextPageUrl is kept, not cleared.
    if (pojo.meta != null)
      this.mainView.nextPageUrl = pojo.meta.next;
  }
}
