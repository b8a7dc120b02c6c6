/*
 * Feeds the theme detail request into ThemeMainView: each ThemeDetailsPOJO sets the title, binds
 * the theme and card in detailView and the guess list in recommendView. Completion and errors are
 * reported through the view's childListener, with the error message passed along on failure.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import rx.Subscriber;

import com.jalmelio.thememanager.presentation.theme.pojo.ThemeDetailsPOJO;
import com.jalmelio.thememanager.utils.LogUtils;

class ThemeMainSubscriber extends Subscriber<ThemeDetailsPOJO> {
	final ThemeMainView view;
	ThemeMainSubscriber(ThemeMainView view){
		this.view=view;
	}
    @Override
    public void onNext(ThemeDetailsPOJO data) {
        view.setThemeDetailsTitle(data);
        this.view.detailView.bindTheme(data.theme, view.themeName);
        this.view.detailView.setCard(data);
        this.view.recommendView.setData(data.guess);
    }

    @Override
    public void onCompleted() {
        LogUtils.log(ThemeMainView.TAG, "OnInit onCompleted");
        this.view.childListener.onChildSelected(1);
    }

    @Override
    public void onError(Throwable e) {
        this.view.childListener.onChildEvent(2, e.getMessage());
    }
}
