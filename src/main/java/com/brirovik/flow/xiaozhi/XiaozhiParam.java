/*
 * Feed request parameters extending FlowParam with an ad count, a next page and a reset value.
 */
package com.brirovik.flow.xiaozhi;

import ad.model2.FlowParam;

public class XiaozhiParam extends FlowParam {
    public int adCount;
    public int nextPage;
    public String reset;

    /**
     * Builds a new object by assigning each listed field one by one. A field added to this class
     * or to FlowParam is missing from copies until it is added below. Object references are
     * shared, not cloned.
     */
    public XiaozhiParam copy() {
        XiaozhiParam param = new XiaozhiParam();
        param.sdkVer = sdkVer;
        param.requestCallback = requestCallback;
        param.requestType = requestType;
        param.serviceTime = serviceTime;
        param.showImages = showImages;
        param.siteType = siteType;
        param.source = source;
        param.sourceName = sourceName;
        param.telNum = telNum;
        param.uid = uid;
        param.unionId = unionId;
        param.adCount = adCount;
        param.channelType = channelType;
        param.contentType = contentType;
        param.destAddr = destAddr;
        param.expireC = expireC;
        param.isQuery = isQuery;
        param.nextPage = nextPage;
        param.reset = reset;
        return param;
    }
}
