/*
 * Fills two activity rows from a MineHomePOJO header: one for visitors and one for theme
 * downloads. Each row gets a label resource, a daily count and a total.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jalmelio.thememanager.presentation.mine.pojo.MineHomePOJO;

import app.config.ResIds;
import app.config.StringRes;

public class MineHomeHeaderActiveView extends LinearLayout {
    private MineHomeHeaderActiveItemView visitorView;
    private MineHomeHeaderActiveItemView downView;

    public MineHomeHeaderActiveView(Context context) {
        this(context, null);
    }

    public MineHomeHeaderActiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        visitorView = (MineHomeHeaderActiveItemView) findViewById(ResIds.mineHomeActiveVistor);
        downView = (MineHomeHeaderActiveItemView) findViewById(ResIds.mineHomeActiverDown);
    }

    /**
     * header and header.user must be non-null, and onFinishInflate must already have found both
     * rows.
     */
    public void setData(MineHomePOJO.Header header) {
        visitorView.setValues(StringRes.tm_user_home_visitors,header.user.visitorsDay,header.user.visitors);
        downView.setValues(StringRes.tm_user_home_themedowns,header.user.themeDownNumsDay,header.user.themeDownNums);
    }
}
