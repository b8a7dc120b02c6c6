/*
 * Reports stored model entries one at a time, sending only those that pass a filter and deleting
 * the rest. An entry is sent when its id is not in a shared 50-slot LRU of recently reported ids
 * and it is either an exc/crash event or timestamped today. A successful report adds the id to the
 * LRU and deletes the entry.
 */
package com.jalmelio.sdk.statistics.model.strategy.impl;

import android.os.SystemClock;

import com.jalmelio.sdk.statistics.LRULinkedList;
import com.jalmelio.sdk.statistics.Logger;
import com.jalmelio.sdk.statistics.model.ModelData;
import com.jalmelio.sdk.statistics.model.strategy.ModelReportStrategy;

import java.util.Calendar;
import java.util.Date;

public class OfflineModelReportStrategy extends ModelReportStrategy {

    private static final String TAG = ModelReportStrategy.class.getName();

    /**
     * Static, so every instance shares the same record of recently reported ids, capped at 50.
     */
    private static LRULinkedList<Integer> sLRU = new LRULinkedList<>(50);

    private boolean filterCrashModelData(ModelData modelData) {
        return "exc".equals(modelData.getModelEntity().getType())
                && "crash".equals(modelData.getModelEntity().getAct());
    }

    // True when the entry's timestamp falls on the current day
    private boolean isExpiredData(ModelData modelData) {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);

        Calendar postmark = (Calendar) now.clone();
        postmark.setTime(new Date(modelData.getModelEntity().getTimestamp()));
        postmark.set(Calendar.HOUR_OF_DAY, 0);
        postmark.set(Calendar.MINUTE, 0);
        postmark.set(Calendar.SECOND, 0);
        postmark.set(Calendar.MILLISECOND, 0);

        return (now.compareTo(postmark) == 0);
    }

    /**
     * A hit refreshes the id's place in the LRU but still marks the entry as already reported.
     */
    private boolean isNewData(ModelData modelData) {
        int id = modelData.getModelEntity().getId();

        if (sLRU.contains(id)) {
            sLRU.put(id);
            return false;
        } else {
            return true;
        }
    }

    private boolean isSatisfiedToReport(ModelData modelData) {
        return isNewData(modelData)
                && (filterCrashModelData(modelData) || isExpiredData(modelData));
    }

    @Override
    protected void onReportSuccess(ModelData modelData) {
        sLRU.put(modelData.getModelEntity().getId());
        modelData.delete();
    }

    @Override
    protected void onReportFailure(ModelData modelData) {

    }

    @Override
    public boolean report(ModelData modelData) {
        // count advances only when a dropped entry cannot be deleted, so that entry is skipped
        // instead of being retried forever.
        int count = 0;
        while (modelData.count() > count) {
            if (modelData.get(count)) {
                if (isSatisfiedToReport(modelData)) {
                    // A single failed report stops the whole pass and returns false.
                    if (!super.report(modelData)) {
                        return false;
                    }
                } else {
                    Logger.d(
                            TAG,
                            "report() drop data: id="
                                    + modelData.getModelEntity().getId()
                                    + "\tact="
                                    + modelData.getModelEntity().getAct()
                                    + "\ttype="
                                    + modelData.getModelEntity().getType());
                    if (!modelData.delete()) {
                        ++count;
                    }
                }
                // Pauses one second after each entry, whether it was reported or dropped, blocking
                // the calling thread.
                SystemClock.sleep(1000);
            } else {
                // If the entry at position count cannot be loaded, the pass stops with false.
                return false;
            }
        }
        return true;
    }
}
