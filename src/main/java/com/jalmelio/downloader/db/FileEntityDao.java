/*
 * Stores and looks up FileEntity download records through an OrmLite Dao keyed by a String id,
 * which the constructor takes from the DatabaseHelper singleton. Each method catches SQLException,
 * prints the stack trace and carries on. A failed insert, delete or update is therefore silent,
 * and a failed query gives null or an empty list instead of an exception. queryAll keeps only
 * records in states other than failed, succeeded, unknown or cancelled, while the other lookups
 * match by id or by one column value.
 */
package com.jalmelio.downloader.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.jalmelio.downloader.FileEntity;
import com.jalmelio.downloader.entity.FileState;
import com.jalmelio.downloader.util.LogUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FileEntityDao {

    private DatabaseHelper mHelper;
    /**
     * Every method goes through this Dao; it stays null if fetching the helper or the Dao threw in
     * the constructor.
     */
    public Dao<FileEntity, String> mFileEntityDao;

    public FileEntityDao(Context context) {
        try {
            mHelper = DatabaseHelper.getInstance(context);
            LogUtils.i("mHelper->" + mHelper);
            mFileEntityDao = mHelper.getDao(FileEntity.class);
            LogUtils.i("mFileEntityDao->" + mFileEntityDao);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * create inserts a new row. A record whose id already exists makes create throw, which is only
     * printed here, whereas updateRecord inserts or overwrites.
     */
    public void addRecord(FileEntity fileEntity) {
        try {
            mFileEntityDao.create(fileEntity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteById(String id) {
        try {
            mFileEntityDao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads all rows, then removes FAIL, SUCCESS, UNKNOW and CANCEL records in place, so callers
     * get records in any other state. An empty table gives null, a table whose rows are all
     * removed gives an empty list, and an SQLException gives the empty ArrayList created first.
     */
    public List<FileEntity> queryAll() {
        List<FileEntity> fileEntities = new ArrayList<>();
        try {
            fileEntities = mFileEntityDao.queryForAll();
            //去掉失败、成功、未知和取消状态的下载记录
            if (fileEntities != null && fileEntities.size() > 0) {
                for (int index = 0; index < fileEntities.size(); index++) {
                    if (fileEntities.get(index) != null
                            && (FileState.STATE_FAIL == fileEntities.get(index).fileState || FileState.STATE_SUCCESS == fileEntities.get(index).fileState
                            || FileState.STATE_UNKNOW == fileEntities.get(index).fileState
                            || FileState.STATE_CANCEL == fileEntities.get(index).fileState
                    )) {
                        fileEntities.remove(index);
                        // Stepping back after a removal rechecks the element that shifted into
                        // this slot. For states [FAIL, SUCCESS, x] the result is [x]; without the
                        // step back, SUCCESS would be skipped.
                        index--;
                    }
                }
                Log.i("hh", "下载记录是->" + fileEntities.size());
            } else {
                fileEntities = null;
            }

        } catch (SQLException e) {

            e.printStackTrace();
        }
        return fileEntities;
    }

    /**
     * condition is used as the column name of an equality clause. Returns null on SQLException,
     * otherwise the list of matching rows.
     */
    public List<FileEntity> queryByCondition(String condition, String value) {
        List<FileEntity> fileEntities = null;
        try {
            QueryBuilder<FileEntity, String> queryBuilder = mFileEntityDao.queryBuilder();
            queryBuilder.where().eq(condition, value);
            fileEntities = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return fileEntities;
    }

    /**
     * queryForId gives null when no row has this id, and the catch also leaves null.
     */
    public FileEntity queryById(String id) {
        FileEntity fileEntity = null;
        try {
            fileEntity = mFileEntityDao.queryForId(id);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return fileEntity;
    }

    /**
     * Returns the first row whose package_name column equals packageName, or null when nothing
     * matches or the query fails.
     */
    public FileEntity queryByPkgName(String packageName) {
        try {
            QueryBuilder<FileEntity, String> queryBuilder = mFileEntityDao.queryBuilder();
            queryBuilder.where().eq("package_name", packageName);
            PreparedQuery<FileEntity> preQuery = queryBuilder.prepare();
            List<FileEntity> lists = mFileEntityDao.query(preQuery);
            if (lists != null && lists.size() != 0) {
                LogUtils.e("lists->" + lists.get(0));
                return lists.get(0);
            }
            LogUtils.e("lists->null");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void updateRecord(FileEntity fileEntity) {
        try {
            mFileEntityDao.createOrUpdate(fileEntity);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
}
