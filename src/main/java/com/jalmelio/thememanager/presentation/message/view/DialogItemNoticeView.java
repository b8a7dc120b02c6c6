/*
 * System notice card. bindItem reads the Gson payload as a DialogNoticeItem and fills title, time
 * and date, cover, HTML description and an optional "more" link. When the notice has a usable
 * target, the row and the description get NoticeClickListener. That listener ignores clicks within
 * 500 ms of descView.lastClickTime, hands the notice to callback.handleTarget and logs a
 * statistics event chosen by the notice title. A null payload leaves every view as it was.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.config.ResIds;
import app.theme.callback.ActionTarget;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.message.pojo.DialogItem;
import com.jalmelio.thememanager.presentation.message.pojo.DialogNoticeItem;
import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;
import com.jalmelio.thememanager.presentation.subchannel.view.HtmlTextView;
import com.jalmelio.thememanager.utils.TimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DialogItemNoticeView extends DialogItemView {
    public DialogItemNoticeView(Context context) {
        this(context, null);
    }

    public DialogItemNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private UniversalImageView imageView;
    private TextView titleView, moreView, createTimeView,createDateView;
    private HtmlTextView descView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageView = (UniversalImageView) findViewById(ResIds.itemImage);
        titleView = (TextView) findViewById(ResIds.itemTitle);
        descView = (HtmlTextView) findViewById(ResIds.itemDesc);
        moreView = (TextView) findViewById(ResIds.itemMore);
        createTimeView= (TextView) findViewById(ResIds.itemCreateTime);
        createDateView=(TextView)findViewById(ResIds.itemCreateData);
    }

    @Override
    public boolean bindItem(MessagePOJO.Author pojo, DialogItem dialogItem) {
        // Cleared first, so a notice without a target leaves the row unclickable.
        setOnClickListener(null);

        if (dialogItem.data != null) {
            DialogNoticeItem dialogNoticeItem = gson.fromJson(dialogItem.data, DialogNoticeItem.class);
            titleView.setText(dialogNoticeItem.title);
            // A zero timestamp counts as missing. In that branch only createTimeView is hidden,
            // and createDateView keeps whatever visibility it had before.
            if (dialogItem.timestamp!=0) {
                createTimeView.setVisibility(VISIBLE);
                createDateView.setVisibility(VISIBLE);
                // Timestamps are treated as epoch milliseconds by both the formatter and the Date.
                String timeStr=TimeFormatter.formatTime(dialogItem.timestamp);
                createTimeView.setText(timeStr);
                // Month and day without zero padding, in the device's default time zone. For
                // example, March 5 renders as "3月5日".
                SimpleDateFormat dateFormat=new SimpleDateFormat("M月d日");
                String dateStr=dateFormat.format(new Date(dialogItem.timestamp));
                createDateView.setText(dateStr);
            } else {
                createTimeView.setVisibility(GONE);//无时间则不显示
            }

            // The cover shows only when cover and its url exist and the url is non-empty.
            if (dialogNoticeItem.cover != null && dialogNoticeItem.cover.url != null && !TextUtils.isEmpty(dialogNoticeItem.cover.url)) {
                imageView.setVisibility(VISIBLE);
                imageView.setImageUrl(dialogNoticeItem.cover.url);
            } else {
                imageView.setVisibility(GONE);
            }

            descView.setHtmlTextWithListener(callback, dialogNoticeItem.desc);

            Log.i("MX", "dialogNoticeItem.isTargetAvailable():" + dialogNoticeItem.isTargetAvailable());
            Log.i("MX", "type:" + dialogNoticeItem.getTargetType() + "localData:" + dialogNoticeItem.getTargetData());

            // The row and the description get separate listener instances for the same notice, so
            // clicking either one navigates.
            if (dialogNoticeItem.isTargetAvailable()) {
                moreView.setVisibility(VISIBLE);
                moreView.setText(dialogNoticeItem.more);
                setOnClickListener(new NoticeClickListener(dialogNoticeItem));
                descView.setOnClickListener(new NoticeClickListener(dialogNoticeItem));
            } else {
                // The row click is already null from the start of bindItem, so only the
                // description needs clearing here.
                moreView.setVisibility(GONE);
                descView.setOnClickListener(null);
            }
        }

        return true;
    }

    class NoticeClickListener implements OnClickListener{
        DialogNoticeItem dialogNoticeItem;

        public NoticeClickListener(DialogNoticeItem dialogNoticeItem) {
            this.dialogNoticeItem=dialogNoticeItem;
        }

        @Override
        public void onClick(View v) {
            // Debounce against the description's last click time. For example, lastClickTime 1000
            // and now 1400 gives a difference of 400, which is not over 500, so the click is
            // ignored.
            if (System.currentTimeMillis()-descView.lastClickTime>500){
                Log.i("MX","type:"+dialogNoticeItem.getTargetType()+"localData:"+dialogNoticeItem.getTargetData());
                // The notice is cast to ActionTarget, so DialogNoticeItem must be one for this
                // call to succeed.
                callback.handleTarget((ActionTarget) dialogNoticeItem);
                // Exact title matches pick the Type value: both review results map to "Result",
                // the topic one to "column" and the label one to "ChangeLabel". Other titles
                // navigate but log nothing.
                if("通过审核".equals(dialogNoticeItem.title)||"未通过审核".equals(dialogNoticeItem.title)){
                    MxStatisticsAgent.onEvent("TM_Mes_Click_SystemInfo_XDX","Type","Result");
                }else if("加入专题".equals(dialogNoticeItem.title)){
                    MxStatisticsAgent.onEvent("TM_Mes_Click_SystemInfo_XDX","Type","column");
                }else if("标签被修改".equals( dialogNoticeItem.title)){
                    MxStatisticsAgent.onEvent("TM_Mes_Click_SystemInfo_XDX","Type","ChangeLabel");
                }
            }
        }
    }
}
