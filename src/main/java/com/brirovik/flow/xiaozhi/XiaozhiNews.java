/*
 * News item whose public fields are filled in by the caller, carrying a private copy of the
 * request parameters so that each item keeps the paging, uid and callback values it was built
 * with. Display getters return the public fields, and request-level getters read the copied
 * XiaozhiParam. On its first exposure the item records showtime and reports a ServiceEvent. On its
 * first click it reports a ShowDurationEvent, each event going through an EventReporter built from
 * the view's context and that param.
 */
package com.brirovik.flow.xiaozhi;

import android.view.View;

import app.report.event.EventReporter;
import app.report.event.ServiceEvent;
import app.report.event.ShowDurationEvent;
import ad.model2.FlowParam;

import com.brirovik.flow.base.MxNews;

import java.util.List;

public class XiaozhiNews extends MxNews{
    /**
     * Copy made in the constructor. getFlowParam hands out this same object, so changes made
     * through it affect this item.
     */
    public XiaozhiParam param;
    public String right;
    public String display;
    public String left;
    public String content_id;
    public String cpack;
    public String flag;

    public XiaozhiNews(XiaozhiParam param) {
        type = "news";
        id = uuid;
        // Because of the copy, later changes to the caller's param do not reach this item. A null
        // param throws here.
        this.param = param.copy();
    }

    @Override
    public String getGreenType() {
        return "xiaozhi";
    }

    @Override
    public String getAdtype() {
        return "news";
    }

    @Override
    public String getDisplay() {
        return display;
    }

    @Override
    public String getJumpType() {
        return "nothing";
    }

    @Override
    public String getImgUrl() {
        // Requires covers to hold at least one URL; a null or empty list throws.
        return covers.get(0);
    }

    @Override
    public String getTargetUrl() {
        return targetUrl;
    }

    @Override
    public String getRight() {
        return right;
    }

    @Override
    public String getLeft() {
        return left;
    }

    @Override
    public String getChannelType() {
        return param.channelType;
    }

    @Override
    public String getContentType() {
        return param.contentType;
    }

    @Override
    public String getContentId() {
        return content_id;
    }

    @Override
    public String getContentCallback() {
        return cpack;
    }

    @Override
    public String getUid() {
        return param.uid;
    }

    @Override
    public String getExpireC() {
        return param.expireC;
    }

    @Override
    public String getRequestCallback() {
        return param.requestCallback;
    }

    @Override
    public int getAdCount() {
        return param.adCount;
    }

    @Override
    public String getServiceTime() {
        return param.serviceTime;
    }

    @Override
    public String getTitle() {
        // getTitle returns the source name, while getDesc returns the title field.
        return newsSource;
    }
    @Override
    public String getDesc() {
        return title;
    }
    @Override
    public String getNewsSource() {
        return newsSource;
    }

    @Override
    public List<String> getCovers() {
        return covers;
    }

    @Override
    public String getFlag() {
        return flag;
    }

    @Override
    public int getNewsType() {
        return parentType;
    }

    @Override
    public String getReportDesc() {
        return super.getReportDesc();
    }

    @Override
    public String getReportRefer() {
        return super.getReportRefer();
    }

    @Override
    public String getReportName() {
        return super.getReportName();
    }

    @Override
    public String getReportUrl() {
        return super.getReportUrl();
    }

    @Override
    public int getNewsShowType() {
        return newsShowtype;
    }

    @Override
    public int getNextPage() {
        return param.nextPage;
    }

    @Override
    public String getReset() {
        return param.reset;
    }

    @Override
    public String getShowType() {
        return super.getShowType();
    }

    @Override
    public FlowParam getFlowParam() {
        return param;
    }

    @Override
    public void onClicked(View view) {
        super.onClicked(view);
        // isClicked limits the duration event to the first click on this item. The view must be
        // non-null, since its context is used.
        if(isClicked==false) {
            new EventReporter(view.getContext(), param).report(new ShowDurationEvent(this));
            isClicked = true;
        }
    }

    @Override
    public void onExposured(View view) {
        super.onExposured(view);
        // isShown keeps exposure reporting to a single time. showtime is set before the event is
        // created, so it holds the time of the first exposure.
        if(isShown)
            return;
        showtime = System.currentTimeMillis();
        new EventReporter(view.getContext(), param).report(new ServiceEvent(this));
        isShown = true;
    }
}
