package com.jalmelio.sdk.statistics.event;

import com.jalmelio.sdk.statistics.StatisticsConfig;
import com.jalmelio.sdk.statistics.event.db.EventStatisticsDAO;
import com.jalmelio.sdk.statistics.event.strategy.report.EventReportStrategy;
import com.jalmelio.sdk.statistics.event.strategy.storage.EventStorageStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a working list of events between the DAO and the two strategies. setReportStrategy and
 * setStorageStrategy must be called before add, getData or report.
 */
public class EventData {

    private EventStatisticsDAO mEventStatisticsDAO;
    private EventStorageStrategy mStorageStrategy;
    private EventReportStrategy mReportStrategy;

    private List<EventEntity> mStatisticsEntities;

    public EventData(EventStatisticsDAO dao) {
        mEventStatisticsDAO = dao;
        mStatisticsEntities = new ArrayList<>();
    }

    /**
     * add event data to cache list;
     * 调用存储策略和上传策略 针对cache和想过数据移动存储进行处理
     *
     * @param event event data
     */
    public void add(EventEntity event) {
        // The type must be set before the storage strategy runs. A delay type also stamps a delay
        // time here.
        event.setType(mReportStrategy.getType());
        mStatisticsEntities.add(event);

        mStorageStrategy.store(this);
        mReportStrategy.report(this);
    }

    /**
     * count event data in db
     *
     * @param type type
     */
    public int count(int type) {
        return mEventStatisticsDAO.count(type);
    }

    /**
     * delete cached event data from db and clear cache list
     */
    public void delete() {
        mEventStatisticsDAO.delete(mStatisticsEntities);
        mStatisticsEntities.clear();
    }

    /**
     * get event data into cache list
     *
     * @param type type
     */
    public boolean get(int type) {
        // The list is replaced, not appended to, and holds at most getCacheReportSize() rows.
        mStatisticsEntities.clear();
        mStatisticsEntities.addAll(mEventStatisticsDAO.query(type, StatisticsConfig.getCacheReportSize()));

        return !mStatisticsEntities.isEmpty();
    }

    public boolean getData(){
        // Returns false without touching the list when the report strategy is not ready.
        if(mReportStrategy.isSatisfiedToReport(this)){
            return get(mReportStrategy.getType());
        }
        return false;
    }

    public List<EventEntity> getEntities() {
        return mStatisticsEntities;
    }

    public boolean report() {
        return mReportStrategy.prepareData(this);
    }

    /**
     * save cached event data to db and clear cache list;
     */
    public void save() {
        // save, update and delete() all clear the list after handing it to the DAO, so later calls
        // start from an empty list.
        mEventStatisticsDAO.insert(mStatisticsEntities);
        mStatisticsEntities.clear();
    }

    public void setReportStrategy(EventReportStrategy reportStrategy) {
        mReportStrategy = reportStrategy;
    }

    public void setStorageStrategy(EventStorageStrategy storageStrategy) {
        mStorageStrategy = storageStrategy;
    }

    public void setTypeToOffline() {
        for (EventEntity entity : mStatisticsEntities) {
            entity.setType(EventEntity.TYPE_OFFLINE);
        }
    }

    /**
     * update event data to db;
     */
    public void update() {
        mEventStatisticsDAO.update(mStatisticsEntities);
        mStatisticsEntities.clear();
    }

    /**
     * delete data from cache list and db
     * @param entities
     */
    public void delete(List<EventEntity> entities) {
        // Unlike delete(), this removes only the given entities from the list and leaves the rest
        // cached.
        mStatisticsEntities.removeAll(entities);

        mEventStatisticsDAO.delete(entities);
    }
}
