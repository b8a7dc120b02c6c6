/*
 * Receives one page of grade results from an rx stream and feeds it into MineGradeMoreMainView.
 * The items are appended to its adapter and the next-page URL is stored for the following load.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.text.TextUtils;

import com.jalmelio.thememanager.presentation.mine.pojo.GradeMoreListPOJO;

class GradeMoreNextPageSubscriber extends rx.Subscriber<GradeMoreListPOJO> {

    final MineGradeMoreMainView gradeMoreView;

    GradeMoreNextPageSubscriber(MineGradeMoreMainView gradeMoreView) {
        super();
        this.gradeMoreView = gradeMoreView;
    }

    @Override
    public void onCompleted() {
        // Clearing loadingMore on completion and on error lets the scroll listener call loadMore
        // again, since it only does so while this flag is false.
        gradeMoreView.loadingMore = false;
    }

    @Override
    public void onError(Throwable e) {
        gradeMoreView.loadingMore = false;
    }

    @Override
    public void onNext(GradeMoreListPOJO List) {
        gradeMoreView.adapter.appendGrades(List.list);
        gradeMoreView.nextPageUrl = List.meta.next;
        // A null or empty next URL means there is no further page, so the footer is only switched
        // on when a URL exists; nothing here switches it off.
        if (!TextUtils.isEmpty(gradeMoreView.nextPageUrl))
            gradeMoreView.adapter.setShowFooter(true);
    }
}
