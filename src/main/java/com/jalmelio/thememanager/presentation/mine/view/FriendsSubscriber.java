/*
 * Handles an initial friends list load through ApiErrorSubscriber. The result becomes either a
 * no-data event, or a selected child view plus a filled adapter. API failures arrive in onApiError
 * and reach childViewListener as event code 2 with the exception message.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.mine.pojo.MineFriendsListPOJO;
import com.jalmelio.thememanager.utils.LogUtils;

import app.config.StringRes;

import java.util.ArrayList;

class FriendsSubscriber extends ApiErrorSubscriber<MineFriendsListPOJO>
{
  final MineFriendsMainView mainView;

  FriendsSubscriber(MineFriendsMainView mainView)
  {
    this.mainView = mainView;
  }

  @Override
  public void onApiError(ApiException e)
  {
    if (this.mainView.childViewListener != null)
      this.mainView.childViewListener.onChildEvent(2, e.getMessage());
  }

  @Override
  public void onCompleted()
  {
    LogUtils.log(MineFriendsMainView.TAG, "onInit onCompleted");
  }

  @Override
  public void onNext(MineFriendsListPOJO pojo)
  {
    ArrayList<CardEntity> list;
    LogUtils.logDetail(MineFriendsMainView.TAG, "onNext:" + pojo);
    if (this.mainView.childViewListener != null)
    {
      // A null result, or a null or empty list, sends event code 4 with the localized no-data tip
      // and returns before the adapter is touched.
      if (pojo == null)
      {
        this.mainView.childViewListener.onChildEvent(4, this.mainView.context.getResources().getString(StringRes.tm_page_no_data_tips));
        return;
      }
      list = pojo.list;
      if ((list == null) || (list.size() == 0))
      {
        this.mainView.childViewListener.onChildEvent(4, this.mainView.context.getResources().getString(StringRes.tm_page_no_data_tips));
        return;
      }
      // When a listener is set, only a non-empty list gets here. With no listener the checks are
      // skipped and the list goes to the adapter as is.
      this.mainView.childViewListener.onChildSelected(1);
    }
    this.mainView.adapter.setCards(pojo.list);
    // nextPageUrl keeps its old value when meta is absent.
    if (pojo.meta != null)
      this.mainView.nextPageUrl = pojo.meta.next;
  }
}
