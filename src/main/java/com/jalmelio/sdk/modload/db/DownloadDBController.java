package com.jalmelio.sdk.modload.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalmelio.sdk.modload.domain.DownloadInfo;
import com.jalmelio.sdk.modload.domain.DownloadThreadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the downloads and their connection ranges in modload.db, so finished downloads can be
 * matched to installs and unfinished ones resumed.
 */
public class DownloadDBController extends SQLiteOpenHelper {

    public DownloadDBController(Context context) {
        super(context, "modload.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE download_info (id TEXT PRIMARY KEY, uri TEXT, path TEXT, pkgname TEXT,"
                + " notifyinfo TEXT, size INTEGER, progress INTEGER, status INTEGER, create_at INTEGER)");
        db.execSQL("CREATE TABLE download_thread_info (download_info_id TEXT, thread_id INTEGER, start INTEGER,"
                + " end INTEGER, progress INTEGER, PRIMARY KEY (download_info_id, thread_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void createOrUpdate(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("id", info.getId());
        values.put("uri", info.getUri());
        values.put("path", info.getPath());
        values.put("pkgname", info.getPkgname());
        values.put("notifyinfo", info.getNotifyinfo());
        values.put("size", info.getSize());
        values.put("progress", info.getProgress());
        values.put("status", info.getStatus());
        values.put("create_at", info.getCreateAt());
        getWritableDatabase().insertWithOnConflict("download_info", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void createOrUpdate(DownloadThreadInfo info) {
        ContentValues values = new ContentValues();
        values.put("download_info_id", info.getDownloadInfoId());
        values.put("thread_id", info.getThreadId());
        values.put("start", info.getStart());
        values.put("end", info.getEnd());
        values.put("progress", info.getProgress());
        getWritableDatabase().insertWithOnConflict("download_thread_info", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Every stored download, oldest first, each with its connection ranges.
     */
    public synchronized List<DownloadInfo> findAllDownloadInfo() {
        List<DownloadInfo> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("download_info", null, null, null, null, null, "create_at");
        try {
            while (cursor.moveToNext()) {
                DownloadInfo info = new DownloadInfo(cursor.getString(cursor.getColumnIndex("id")),
                        cursor.getString(cursor.getColumnIndex("uri")), cursor.getString(cursor.getColumnIndex("path")),
                        cursor.getString(cursor.getColumnIndex("pkgname")), cursor.getString(cursor.getColumnIndex("notifyinfo")));
                info.setSize(cursor.getLong(cursor.getColumnIndex("size")));
                info.setProgress(cursor.getLong(cursor.getColumnIndex("progress")));
                info.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                info.setCreateAt(cursor.getLong(cursor.getColumnIndex("create_at")));
                info.setDownloadThreadInfos(findThreadInfos(db, info.getId()));
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private List<DownloadThreadInfo> findThreadInfos(SQLiteDatabase db, String id) {
        List<DownloadThreadInfo> list = new ArrayList<>();
        Cursor cursor = db.query("download_thread_info", null, "download_info_id = ?", new String[]{id}, null, null, "thread_id");
        try {
            while (cursor.moveToNext()) {
                list.add(new DownloadThreadInfo(id, cursor.getInt(cursor.getColumnIndex("thread_id")),
                        cursor.getLong(cursor.getColumnIndex("start")), cursor.getLong(cursor.getColumnIndex("end")),
                        cursor.getLong(cursor.getColumnIndex("progress"))));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public synchronized void delete(String id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("download_info", "id = ?", new String[]{id});
        db.delete("download_thread_info", "download_info_id = ?", new String[]{id});
    }
}
