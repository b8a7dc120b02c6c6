/*
 * Pairs one current ModelEntity with a DAO and a report strategy: get loads the row at a position
 * into it, save and delete write to the table, and report hands this wrapper to the strategy.
 * setReportStrategy must come before report, and an entity must be set or loaded before save or
 * delete.
 */
package com.jalmelio.sdk.statistics.model;

import com.google.gson.Gson;
import com.jalmelio.sdk.statistics.model.db.ModelStatisticsDAO;
import com.jalmelio.sdk.statistics.model.strategy.ModelReportStrategy;

/**
 * 包装了上报的实体类和上报的算法，对外提供上报，保存和删除
 */
public class ModelData {

	private ModelEntity mModelEntity;
	private ModelReportStrategy mModelReportStrategy;
	private ModelStatisticsDAO mModelStatisticsDAO;

	public ModelData(ModelStatisticsDAO modelStatisticsDAO) {
		mModelStatisticsDAO = modelStatisticsDAO;
	}

	public int count() {
		return mModelStatisticsDAO.count();
	}

	public boolean delete() {
		return mModelStatisticsDAO.delete(mModelEntity.getId());
	}

	public boolean get(int rowNum) {
		mModelEntity = mModelStatisticsDAO.query(rowNum);
		return mModelEntity != null;
	}

	public ModelEntity getModelEntity() {
		return mModelEntity;
	}

	public void report() {
		mModelReportStrategy.report(this);
	}

	public void save() {
		// Sets ic to 1 before serializing so the stored JSON carries it; base must be non-null
		// here.
		mModelEntity.getBase().ic = 1;
		String json = new Gson().toJson(mModelEntity);
		mModelEntity.setJson(json);
		mModelStatisticsDAO.insert(mModelEntity);
	}

	public void setModelEntity(ModelEntity modelEntity) {
		mModelEntity = modelEntity;
		mModelEntity.setJson(new Gson().toJson(mModelEntity));
	}

	public void setReportStrategy(ModelReportStrategy modelReportStrategy) {
		mModelReportStrategy = modelReportStrategy;
	}

}
