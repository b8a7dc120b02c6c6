/*
 * Keeps failed report payloads in a single SQLite table and hands them back one row at a time,
 * oldest id first. Rows are added with save and removed with takeNext. takeNext walks forward
 * through ids using the in-memory nextRow cursor and deletes each row it returns. When no row is
 * left at or above the cursor, it recreates the table and resets the cursor to 1. Every call opens
 * the database and then closes it again before returning.
 */
package app.cache.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

class CacheDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "ad_stat.db";
    private static final int DB_VERSION = 1;
    private static final String COLUMN_COMMON = "_common";
    private static final String COLUMN_DATA = "_data";
    /**
     * Lowest _id still to read. It lives only in memory, so each helper instance starts at 1.
     * Reading skips over any gap in ids.
     */
    private int nextRow = 1;

    private static final String TABLE_NAME = "cache_table";

    CacheDbHelper(Context context) {
        // The application context is passed so the helper never holds a shorter-lived context.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE " + TABLE_NAME + " (" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                COLUMN_COMMON + " TEXT," +
                COLUMN_DATA + " TEXT" +
                ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On a schema version change, all cached rows are discarded rather than migrated.
        String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(sql);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(sql);
        onCreate(db);
    }

    /**
     * Any insert error is swallowed, so the row is silently lost and the caller is not told.
     */
    void save(String data, String common) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_COMMON, common);
            cv.put(COLUMN_DATA, data);
            db.insert(TABLE_NAME, null, cv);
        } catch (Exception e) {
        }
        // The database is closed after every insert, including after a failed one. closeQuietly
        // skips a null db.
        closeQuietly(db, null);
    }

    /**
     * Returns the row with the lowest _id not below nextRow and deletes it, or returns null. With rows 1, 2 and
     * 3 stored, three calls return them in order. A fourth call finds no row 4, empties the table
     * and starts again at 1.
     */
    CacheBean takeNext() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        CacheBean next = null;
        try {
            db = this.getReadableDatabase();
            // Sorting by _id with a limit of "1" returns at most one row: the smallest _id that is
            // at least nextRow.
            cursor = db.query(TABLE_NAME,
                    new String[]{BaseColumns._ID, COLUMN_COMMON, COLUMN_DATA},
                    BaseColumns._ID + ">=?",
                    new String[]{String.valueOf(nextRow)}, null, null, "_id", "1");
            if (cursor != null) {
                //移到下一行
                nextRow++;
                if (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex(BaseColumns._ID);
                    String id = String.valueOf(cursor.getInt(columnIndex));
                    // Gaps in ids are jumped over. With nextRow 2 and rows 4 and 5 stored, row 4
                    // is returned and nextRow becomes 5.
                    nextRow = cursor.getInt(columnIndex) + 1;

                    columnIndex = cursor.getColumnIndex(COLUMN_COMMON);
                    String common = cursor.getString(columnIndex);

                    columnIndex = cursor.getColumnIndex(COLUMN_DATA);
                    String data = cursor.getString(columnIndex);

                    next = new CacheBean();
                    try {
                        next.id = id;
                        next.common = common;
                        next.data = data;
                        // If the delete fails, the bean is still returned. nextRow has already
                        // moved past this row, so this instance will not read it again before the
                        // table is recreated.
                        db.delete(TABLE_NAME, BaseColumns._ID + " = ? ", new String[]{id});
                    } catch (Exception e) {
                    }
                } else {
                    // 取出最后一行时走这里
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                    // Dropping the table also removes its AUTOINCREMENT counter, so new inserts
                    // start again at _id 1 and match the reset below.
                    onCreate(db);
                    nextRow = 1;
                }
            }
        } catch (Exception e) {
        } finally {
            closeQuietly(db, cursor);
        }
        // Returns null when the table is empty, when the query returns no cursor, or when an
        // exception is caught.
        return next;
    }

    /**
     * Closes each resource only if it is still open. Errors while closing are ignored.
     */
    private void closeQuietly(SQLiteDatabase db, Cursor cursor) {
        if (cursor != null) {
            try {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Exception e) {
            }
        }
        if (db != null) {
            try {
                if (db.isOpen()) {
                    db.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
