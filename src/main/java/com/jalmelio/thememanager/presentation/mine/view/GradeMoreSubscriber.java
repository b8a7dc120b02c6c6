/*
 * Loads the grade task list for the grade view. An empty result is reported as a no-data event;
 * otherwise the child view is selected, the adapter receives the grades and nextPageUrl is taken
 * from meta. API errors reach childViewListener as event code 2 with the message.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.mine.pojo.GradeMoreListPOJO;
import com.jalmelio.thememanager.presentation.mine.pojo.GradeTaskInfoPOJO;
import com.jalmelio.thememanager.utils.LogUtils;

import app.config.StringRes;

import java.util.ArrayList;

class GradeMoreSubscriber extends ApiErrorSubscriber<GradeMoreListPOJO>
{
  final MineGradeMoreMainView mainView;

  GradeMoreSubscriber(MineGradeMoreMainView mainView)
  {
    this.mainView = mainView;
  }

  @Override
  public void onApiError(ApiException e)
  {
    if (this.mainView.childViewListener != null)
      this.mainView.childViewListener.onChildEvent(2, e.getMessage());
  }

  /**
   * Completion needs no work, since every result is handled in onNext.
   */
  @Override
  public void onCompleted()
  {
  }

  @Override
  public void onNext(GradeMoreListPOJO pojo)
  {
    ArrayList<GradeTaskInfoPOJO> list;
    // onNext requires a non-null pojo, which is dereferenced here for logging.
    LogUtils.logDetail(MineGradeMoreMainView.TAG, "onNext:" + pojo.toString());
    if (this.mainView.childViewListener != null)
    {
      list = pojo.list;
      // A null or empty list sends event code 4 with the localized no-data tip and stops before
      // setGrades.
      if ((list == null) || (list.size() == 0))
      {
        this.mainView.childViewListener.onChildEvent(4, this.mainView.context.getResources().getString(StringRes.tm_page_no_data_tips));
        return;
      }
      this.mainView.childViewListener.onChildSelected(1);
    }
    this.mainView.adapter.setGrades(pojo.list);
    if (pojo.meta != null)
      this.mainView.nextPageUrl = pojo.meta.next;
  }
}
