/*
 * Opens the statistics SQLite database through SQLiteOpenHelper, using the context from
 * StatisticsConfig, and keeps two tables: statistics, which holds serialized event bytes with a
 * type and a delay time, and model, which holds text rows with a timestamp. onCreate builds both
 * tables. onUpgrade picks a path by the stored version: from 6 it drops and rebuilds model, from 5
 * it adds model, and below 5 it copies rows from three older tables into statistics and then drops
 * them. Each transfer method reads every row of one old table, gives it a fixed type and inserts
 * it.
 */
package com.jalmelio.sdk.statistics.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalmelio.sdk.statistics.StatisticsConfig;
import com.jalmelio.sdk.statistics.event.EventEntity;

public class StatisticsDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "mx_stat.db";

    /**
     * type holds EventEntity TYPE_* values and content holds the serialized event; delay_time is a
     * millisecond due time for TYPE_DELAY rows and 0 for the others.
     */
    private static final String SQL_CREATE_TABLE_EVENT_STATISTICS =
            "CREATE TABLE IF NOT EXISTS statistics (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "type INTEGER, " +
                    "delay_time INTEGER, " +
                    "content BLOB" +
                    ")";

    private static final String SQL_CREATE_TABLE_MODEL_STATISTICS =
            "CREATE TABLE IF NOT EXISTS model (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "data TEXT, " +
                    "timestamp INTEGER, " +
                    "act TEXT, " +
                    "type TEXT " +
                    ")";

    /**
     * When this is above the stored version, SQLiteOpenHelper calls onUpgrade with the stored
     * number as oldVersion; a stored version with no matching branch below changes nothing.
     */
    private static final int DATABASE_VERSION = 7;

    /**
     * SQLiteOpenHelper opens the database only on the first getReadableDatabase or
     * getWritableDatabase call, and that call then runs onCreate or onUpgrade.
     */
    public StatisticsDBHelper() {
        super(StatisticsConfig.getContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE_EVENT_STATISTICS);
        db.execSQL(SQL_CREATE_TABLE_MODEL_STATISTICS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping model discards all of its rows, and the table comes back empty with the current
        // columns.
        if(oldVersion==6){
            try {
                db.execSQL("DROP TABLE IF EXISTS model");
                db.execSQL(SQL_CREATE_TABLE_MODEL_STATISTICS);
            }catch (Exception e){}finally {
                db.execSQL("DROP TABLE IF EXISTS model");
                db.execSQL(SQL_CREATE_TABLE_MODEL_STATISTICS);
            }

        }else if(oldVersion==5){
            try {
                db.execSQL(SQL_CREATE_TABLE_MODEL_STATISTICS);
            }catch (Exception e){}finally {
                db.execSQL(SQL_CREATE_TABLE_MODEL_STATISTICS);
            }

        }else if(oldVersion<5){
            try {
                db.execSQL(SQL_CREATE_TABLE_EVENT_STATISTICS);

                transferCacheDataOnUpgrade(db);
                transferDelayDataOnUpgrade(db);
                transferMultiDataOnUpgrade(db);
            }catch (Exception e){}finally {
                db.execSQL("DROP TABLE IF EXISTS cache_table");
                db.execSQL("DROP TABLE IF EXISTS delay_table");
                db.execSQL("DROP TABLE IF EXISTS multi_table");

                db.execSQL(SQL_CREATE_TABLE_EVENT_STATISTICS);
                db.execSQL(SQL_CREATE_TABLE_MODEL_STATISTICS);
            }
        }

    }

    /**
     * Copies every cache_table row as TYPE_CACHE. Old ids are not carried over, so AUTOINCREMENT
     * assigns new ones. delay_time is 0, as for new rows, so the "delay_time < now" query finds it.
     */
    private void transferCacheDataOnUpgrade(SQLiteDatabase db) {

        Cursor cacheCursor = db.query("cache_table", null, null, null, null, null, null);

        while (cacheCursor.moveToNext()) {
            byte[] content = cacheCursor.getBlob(cacheCursor.getColumnIndex("_content"));

            ContentValues contentValues = new ContentValues();

            contentValues.put("type", EventEntity.TYPE_CACHE);
            contentValues.put("delay_time", 0);
            contentValues.put("content", content);

            db.insert("statistics", null, contentValues);
        }

        cacheCursor.close();
    }

    private void transferDelayDataOnUpgrade(SQLiteDatabase db) {

        // Each row keeps its own _delaytime, so a moved delayed event keeps its original due time.
        Cursor cacheCursor = db.query("delay_table", null, null, null, null, null, null);

        while (cacheCursor.moveToNext()) {
            long delayTime = cacheCursor.getLong(cacheCursor.getColumnIndex("_delaytime"));
            byte[] content = cacheCursor.getBlob(cacheCursor.getColumnIndex("_content"));

            ContentValues contentValues = new ContentValues();

            contentValues.put("delay_time", delayTime);
            contentValues.put("type", EventEntity.TYPE_DELAY);
            contentValues.put("content", content);

            db.insert("statistics", null, contentValues);
        }

        cacheCursor.close();
    }

    /**
     * multi_table rows become TYPE_OFFLINE with delay_time 0.
     */
    private void transferMultiDataOnUpgrade(SQLiteDatabase db) {
        Cursor cacheCursor = db.query("multi_table", null, null, null, null, null, null);

        while (cacheCursor.moveToNext()) {
            byte[] content = cacheCursor.getBlob(cacheCursor.getColumnIndex("_content"));

            ContentValues contentValues = new ContentValues();

            contentValues.put("type", EventEntity.TYPE_OFFLINE);
            contentValues.put("delay_time", 0);
            contentValues.put("content", content);

            db.insert("statistics", null, contentValues);
        }

        cacheCursor.close();
    }

}
