package com.jalmelio.sdk.statistics.model.strategy.impl;

import com.jalmelio.sdk.statistics.NetworkCheckingReceiver;
import com.jalmelio.sdk.statistics.model.ModelData;
import com.jalmelio.sdk.statistics.model.strategy.ModelReportStrategy;

/**
 * 实时上报；失败的数据存库，网络恢复后由 OfflineModelReportStrategy 重报。
 */
public class OnlineModelReportStrategy extends ModelReportStrategy {

    @Override
    protected void onReportSuccess(ModelData modelData) {
    }

    @Override
    protected void onReportFailure(ModelData modelData) {
        modelData.save();
        new NetworkCheckingReceiver().start();
    }
}
