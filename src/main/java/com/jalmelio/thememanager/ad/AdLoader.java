/*
 * Builds ad request parameters for a placement and hands them to an AdLoadController created in
 * the constructor. Each addPlace call logs the place id, fills the request either from the params
 * field or with only id and type, starts the load with the caller's listener, and returns this for
 * chaining. release hands cleanup to the same controller.
 */
package com.jalmelio.thememanager.ad;

import android.content.Context;

import app.ad.request.AdLoadController;
import app.ad.request.AdRequestParams;
import com.jalmelio.golden.util.AdStatUtil;
import report.callbacks.TrackingListener;

/**
 * 广告加载模块
 */
public class AdLoader {

    AdLoadController loader; // 加载controller
    Context context;

    AdParams params; // 广告配置参数

    public AdLoader(Context context) {
        this.context = context;
        loader = new AdLoadController(this.context);
    }

    /**
     * 添加广告坑
     *
     * @param placeId  广告坑位id
     * @param type     广告坑位类型
     * @param listener 广告回调接口
     * @return 当前对象
     */
    public AdLoader addPlace(String placeId, int type,
            TrackingListener listener) {
        // 无广告加载实体对象直接返回
        if (this.loader == null)
            return this;
        // 记录添加广告坑位id
        AdStatUtil.log("greenfactory add place id-->" + placeId, context);

        // With params present, its values go into the request under different setter names: tab
        // index becomes priority, factory flag becomes position, limit becomes count, page becomes
        // width and uid becomes channel; the keyword arrives already encoded by AdStatUtil.
        if (params != null) {
            AdRequestParams adRequestParams = new AdRequestParams();
            adRequestParams.setAdId(placeId);
            adRequestParams.setType(type);
            adRequestParams.setKeywords(params.getKeyword());
            adRequestParams.setPriority(params.getTabIndex());
            adRequestParams.setPosition(params.getFactoryFlag());
            adRequestParams.setCount(params.getLimit());
            adRequestParams.setWidth(params.getPage());
            adRequestParams.setChannel(params.getUid());
            // 调用广告模块加载广告
            loader.load(adRequestParams, listener);
        } else {
            // Without params, only the place id and type are sent, so the request's other fields
            // keep whatever AdRequestParams starts with.
            AdRequestParams adRequestParams = new AdRequestParams();
            adRequestParams.setAdId(placeId);
            adRequestParams.setType(type);
            loader.load(adRequestParams, listener);
        }
        return this;
    }

    /**
     * Delegates cleanup to the controller; the loader field stays assigned afterwards, so a later
     * addPlace still reaches the released controller.
     */
    public void release() {
        // 无广告加载实体对象直接返回
        if (this.loader == null)
            return;
        // 调用广告销毁
        loader.release();
    }
}
