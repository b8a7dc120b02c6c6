/*
 * Receives the first page of a grid list, fills the fragment's adapter, strips a leading HTML text
 * card (showing it as tips on the hot list), records the page size and sets up paging from
 * meta.next. Completion and errors are reported to the fragment through onChildEvent with codes 1
 * and 2.
 */
package com.jalmelio.thememanager.presentation.subchannel.fragment;

import android.text.Html;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.card.pojo.CardTextPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.GridListDefaultItemPOJO;
import com.jalmelio.thememanager.presentation.subchannel.pojo.GridListPOJO;

import java.util.ArrayList;

class FirstPageSubscriber extends ApiErrorSubscriber<GridListPOJO> {
    final GridListFragment fragment;

    FirstPageSubscriber(GridListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiError(ApiException e) {
        fragment.onChildEvent(2, e.getMessage());
    }

    @Override
    public void onCompleted() {

        fragment.onChildEvent(1, null);
    }

    @Override
    public void onNext(GridListPOJO data) {
        if (data == null) {
            // A null page is turned into an exception rather than treated as an empty list.
            throw new RuntimeException("接口数据错误");
        }
        fragment.adapter.setData(data.cards, null, data.list);
        ArrayList<GridListDefaultItemPOJO> list = data.list;
        if (list != null && list.size() > 0) {

            // A leading TEXT_HTML card is removed from data.list in every case; only when type is
            // "hot" is its JSON data parsed into CardTextPOJO and its content shown as tips.
            if (data.list.get(0).card.type
                    .equals("TEXT_HTML")) {
                //热门推荐
                if (fragment.type.equals("hot")) {
                    CardTextPOJO tips = new Gson().fromJson(
                            data.list.get(0).card.data,
                            CardTextPOJO.class);
                    fragment.activity.showTips(Html
                            .fromHtml(tips.content));
                }
                data.list.remove(0);
            }
            // Counted after that card is removed, so 21 items led by a TEXT_HTML card give
            // pageItemCount 20; an empty or null list leaves the old count.
            fragment.pageItemCount = data.list.size();
        }
        // The footer is shown only when the server gives a next link, which is saved for
        // loadNextPage.
        if (!TextUtils.isEmpty(data.meta.next)) {
            fragment.nextUrl = data.meta.next;
            fragment.adapter.setFooterEnabled(true);
        } else {
            fragment.adapter.setFooterEnabled(false);
        }
    }
}
