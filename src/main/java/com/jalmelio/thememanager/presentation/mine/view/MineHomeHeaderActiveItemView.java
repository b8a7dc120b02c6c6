/*
 * Shows one activity row: a label from a string resource, a daily count and a total. Counts of
 * five or more characters are shown in units of ten thousand with the 万 suffix.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import app.config.ColorIds;
import app.config.ResIds;

public class MineHomeHeaderActiveItemView extends RelativeLayout {
    private TextView descView;
    private TextView dayView;
    private TextView totalView;

    public MineHomeHeaderActiveItemView(Context context) {
        this(context, null);
    }

    public MineHomeHeaderActiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        descView = (TextView) findViewById(ResIds.mineHomeActiveItemDes);
        dayView = (TextView) findViewById(ResIds.mineHomeActiveItemDay);
        totalView = (TextView) findViewById(ResIds.mineHomeActiveItemTotal);
    }

    public void setValues(int des,int day,int total) {
        // des is a string resource id, so the int overload of setText looks the text up.
        descView.setText(des);
        dayView.setText(formatCount(day));
        totalView.setText(formatCount(total));
        // A zero daily count is drawn in the tm_mine_user_des color.
        if (day==0){
            dayView.setTextColor(getResources().getColor(ColorIds.tm_mine_user_des));
        }

    }

    private String formatCount(int last){
        DecimalFormat format = new DecimalFormat("0");
        String visitor = "";
        // Length counts characters, so a minus sign counts too. For example, 123456 becomes
        // 12.3456, the "0" pattern rounds it to 12, and it is shown as "12万", while 9999 is shown
        // as it is.
        if (String.valueOf(last).length() >= 5){
            visitor = format.format(last / 10000f) + "万";
            return visitor;
        }
        return String.valueOf(last);
    }
}
