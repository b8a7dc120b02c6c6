/*
 * Reads and writes rows of the SQLite model table (id, data, act, timestamp, type). Each method
 * builds a new StatisticsDBHelper, opens the database, does one operation, and closes the cursor
 * and database in finally, so nothing stays open between calls. Exceptions are swallowed and
 * turned into a result: count gives -1, delete, deleteAll and insert give false, query gives null,
 * and queryAll gives the rows read before the failure. Reads sort by id.
 */
package com.jalmelio.sdk.statistics.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalmelio.sdk.statistics.db.StatisticsDBHelper;
import com.jalmelio.sdk.statistics.model.ModelEntity;

import java.util.ArrayList;
import java.util.List;

public class ModelStatisticsDAO {
    public static final String TABLE_NAME = "model";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_DATA = "data";
    public static final String COLUMN_ACT = "act";
    public static final String COLUMN_TIMESTAMP = "timestamp";
    public static final String COLUMN_TYPE = "type";
    
    /**
     * select count(*) from model;
     */
    public int count() {
        // -1 marks failure, so an empty table (0) can be told apart from an error.
        int count = -1;
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            StatisticsDBHelper helper = new StatisticsDBHelper();
            db = helper.getReadableDatabase();
            String sql = "SELECT count(*) FROM " + TABLE_NAME;
            c = db.rawQuery(sql, null);
            if (c.moveToNext()) {
                // The result column is named by the unaliased expression text count(*).
                count = c.getInt(c.getColumnIndex("count(*)"));
            }
        } catch (Exception e) {
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return count;
    }
    
    /**
     * delete from model where id=10;
     */
    public boolean delete(int id) {
        SQLiteDatabase db = null;
        try {
            StatisticsDBHelper helper = new StatisticsDBHelper();
            db = helper.getWritableDatabase();
            // The id is bound as a string; true is returned even if no row matched, since the
            // deleted count is not read.
            db.delete(TABLE_NAME, COLUMN_ID + "=?", new String[]{id + ""});
            return true;
        } catch (Exception e) {
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return false;
    }
    
    public boolean deleteAll() {
        SQLiteDatabase db = null;
        try {
            StatisticsDBHelper helper = new StatisticsDBHelper();
            db = helper.getWritableDatabase();
            // A null where clause removes every row.
            db.delete(TABLE_NAME, null, null);
            // 重置自增列,否则下次id不是从1开始
            ContentValues values = new ContentValues();
            values.put("seq", 0);
            // If the table has no sqlite_sequence entry, this update changes no row and the method
            // still returns true.
            db.update("sqlite_sequence", values, "name=?", new String[]{TABLE_NAME});
            return true;
        } catch (Exception e) {
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return false;
    }
    
    public boolean insert(ModelEntity modelEntity) {
        SQLiteDatabase db = null;
        try {
            StatisticsDBHelper helper = new StatisticsDBHelper();
            db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("data", modelEntity.getJson());
            // The row time is taken at insert, not from the entity's timestamp field.
            values.put("timestamp", System.currentTimeMillis());
            values.put("act", modelEntity.getAct());
            values.put("type", modelEntity.getType());
            // Success here means only that no exception was thrown; the row id returned by
            // db.insert is not read.
            db.insert(TABLE_NAME, null, values);
            return true;
        } catch (Exception e) {
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return false;
    }
    
    /**
     * select * from model order by id limit 1 offset n;
     */
    public ModelEntity query(int rowNum) {
        SQLiteDatabase db = null;
        Cursor c = null;
        ModelEntity modelEntity = null;
        try {
            StatisticsDBHelper helper = new StatisticsDBHelper();
            db = helper.getReadableDatabase();
            c = db.query(TABLE_NAME, null, null, null, null, null, COLUMN_ID, null);
            // Steps past rowNum rows and then reads the next one; with ids 5, 7, 9 and rowNum 2 it
            // skips 5 and 7 and returns 9. A rowNum of 0 or below gives the first row; running out
            // of rows returns null, and finally still closes the cursor and database.
            while (rowNum > 0) {
                if (c.moveToNext()) {
                    rowNum--;
                } else {
                    return null;
                }
            }
            if (c.moveToNext()) {
                modelEntity = new ModelEntity();
                modelEntity.setId(c.getInt(c.getColumnIndex(COLUMN_ID)));
                // Only the row's columns are filled; base and content are not restored from the
                // JSON, so base stays null and the content list stays empty.
                modelEntity.setJson(c.getString(c.getColumnIndex(COLUMN_DATA)));
                modelEntity.setTimestamp(c.getLong(c.getColumnIndex(COLUMN_TIMESTAMP)));
                modelEntity.setAct(c.getString(c.getColumnIndex(COLUMN_ACT)));
                modelEntity.setType(c.getString(c.getColumnIndex(COLUMN_TYPE)));
            }
        } catch (Exception e) {
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return modelEntity;
    }
    
    /**
     * QUERY ALL OPERATIONS
     */
    public List<ModelEntity> queryAll() {
        // Created before the try, so callers get an empty list rather than null on an empty table
        // or an error.
        List<ModelEntity> list = new ArrayList<ModelEntity>();
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            StatisticsDBHelper helper = new StatisticsDBHelper();
            db = helper.getReadableDatabase();
            c = db.query(TABLE_NAME, null, null, null, null, null, COLUMN_ID, null);
            // Rows come in ascending id order from the query above, and each becomes an entity
            // with the same fields that query fills.
            while (c.moveToNext()) {
                int id = c.getInt(c.getColumnIndex(COLUMN_ID));
                String data = c.getString(c.getColumnIndex(COLUMN_DATA));
                long timestamp = c.getLong(c.getColumnIndex(COLUMN_TIMESTAMP));
                String act = c.getString(c.getColumnIndex(COLUMN_ACT));
                String type = c.getString(c.getColumnIndex(COLUMN_TYPE));
                ModelEntity modelEntity = new ModelEntity();
                modelEntity.setId(id);
                modelEntity.setJson(data);
                modelEntity.setTimestamp(timestamp);
                modelEntity.setAct(act);
                modelEntity.setType(type);
                list.add(modelEntity);
            }
        } catch (Exception e) {
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return list;
    }

}
