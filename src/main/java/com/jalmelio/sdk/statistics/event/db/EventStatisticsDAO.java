/*
 * Stores statistics events in a local SQLite table, and reads, counts, retypes and deletes them.
 * Every public method opens its own connection through a new StatisticsDBHelper and closes it in
 * finally, so no state is kept between calls. Writes serialize each event into the content column
 * beside its type and delay time. Reads rebuild EventEntity objects from the id, type and content
 * columns. Failures are swallowed: write methods return false, reads return whatever was collected
 * before the failure, and count returns -1.
 */
package com.jalmelio.sdk.statistics.event.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalmelio.sdk.statistics.db.StatisticsDBHelper;
import com.jalmelio.sdk.statistics.event.EventEntity;

import java.util.ArrayList;
import java.util.List;

public class EventStatisticsDAO {

    public static final String TABLE_NAME = "statistics";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_CONTENT = "content";
    /**
     * Compared with System.currentTimeMillis() in query, so it holds an epoch-millisecond time; an
     * event is only returned once that time has passed.
     */
    public static final String COLUMN_DELAY_TIME = "delay_time";

    /**
     * Formats ints as a parenthesized SQL list for an IN clause. For example, {3, 7, 9} gives "(3,
     * 7, 9)", and an empty array gives "()".
     */
    private String convert2DBArrayString(int[] values) {

        StringBuilder sb = new StringBuilder();
        sb.append("(");
        for (int i = 0; i < values.length; i++) {
            sb.append(values[i]);
            if (i != values.length - 1) {
                sb.append(", ");
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Collects each event's id in list order, so only int values ever reach the SQL text built
     * from this list.
     */
    private String getIds(List<EventEntity> events) {
        int[] ids = new int[events.size()];
        for (int i = 0; i < events.size(); i++) {
            ids[i] = events.get(i).getId();
        }
        return convert2DBArrayString(ids);
    }

    //将多个事件实体插入数据库中
    public boolean insert(List<EventEntity> events) {

        // All events share one connection but no transaction, so if one insert throws, rows added
        // before it stay and the method returns false.
        boolean success = true;
        SQLiteDatabase db = null;

        try {
            db = new StatisticsDBHelper().getWritableDatabase();
            for (EventEntity event : events) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_TYPE, event.getType());
                values.put(COLUMN_DELAY_TIME, event.getDelayTime());
                values.put(COLUMN_CONTENT, event.serializeEvent());
                // The row id that db.insert returns is not read, so success reflects only thrown
                // exceptions.
                db.insert(TABLE_NAME, null, values);
            }
        } catch (Exception e) {
            success = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return success;
    }

    //将事件实体插入数据库中
    public boolean insert(EventEntity event) {

        boolean success = true;
        SQLiteDatabase db = null;

        try {
            db = new StatisticsDBHelper().getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN_TYPE, event.getType());
            values.put(COLUMN_DELAY_TIME, event.getDelayTime());
            values.put(COLUMN_CONTENT, event.serializeEvent());
            db.insert(TABLE_NAME, null, values);
        } catch (Exception e) {
            success = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return success;
    }

    //从数据库中查询事件实体
    public List<EventEntity> query(int type, int size) {

        List<EventEntity> list = new ArrayList<EventEntity>();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = new StatisticsDBHelper().getReadableDatabase();
            // Selects rows of the given type whose delay_time is already in the past, oldest id
            // first, at most size rows. For example, a size of 20 becomes the limit string "20";
            // both selection values are bound as strings.
            cursor = db.query(TABLE_NAME, null, "type = ? AND delay_time < ?", new String[] { type + "", System.currentTimeMillis() + "" }, null, null, COLUMN_ID, size + "");
            while(cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                byte[] content = cursor.getBlob(cursor.getColumnIndex(COLUMN_CONTENT));
                // The entity takes its type from the parameter, and its delay time is not read
                // back, unlike in queryAll.
                list.add(new EventEntity(id, type, content));
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return list;
    }

    //统计类型为type的事件个数
    public int count(int type) {

        // Stays -1 if the query throws or returns no row, so callers can tell a failure from a
        // real zero.
        int count = -1;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = new StatisticsDBHelper().getReadableDatabase();
            cursor = db.rawQuery("SELECT count(*) FROM statistics WHERE type = ?", new String[] { type + "" });
            if(cursor.moveToNext()) {
                // The result column is named after the expression text, so the lookup must match
                // "count(*)" exactly.
                count = cursor.getInt(cursor.getColumnIndex("count(*)"));
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    //更新事件
    public boolean update(List<EventEntity> events) {

        boolean success = true;
        SQLiteDatabase db = null;

        try {
            db = new StatisticsDBHelper().getWritableDatabase();
            for (EventEntity event : events) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_TYPE, event.getType());
                // Only the type column is rewritten, matched by id; content and delay time keep
                // their stored values, and an id with no matching row changes nothing.
                db.update(TABLE_NAME, values, "id = ?", new String[] { event.getId() + "" });
            }
        } catch (Exception e) {
            success = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return success;
    }

    //更新单个事件
    public boolean update(EventEntity event) {

        boolean success = true;
        SQLiteDatabase db = null;

        try {
            db = new StatisticsDBHelper().getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN_TYPE, event.getType());
            db.update(TABLE_NAME, values, "id = ?", new String[] { event.getId() + "" });
        } catch (Exception e) {
            success = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return success;
    }

    //删除事件
    public boolean delete(List<EventEntity> events) {

        boolean success = true;
        SQLiteDatabase db = null;

        try {
            db = new StatisticsDBHelper().getWritableDatabase();
            // Removes every row whose id appears in the list in a single statement. For example,
            // ids 4 and 9 give "id IN (4, 9)".
            db.delete(TABLE_NAME, String.format("id IN %s", getIds(events)), null);
        } catch (Exception e) {
            success = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return success;
    }

    //查询所有事件
    public List<EventEntity> queryAll() {

        List<EventEntity> list = new ArrayList<EventEntity>();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = new StatisticsDBHelper().getReadableDatabase();
            // Returns every row ordered by id, with no type filter, delay filter or limit.
            cursor = db.query(TABLE_NAME, null, null, null, null, null, COLUMN_ID, null);
            while(cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                int type = cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE));
                long delayTime = cursor.getLong(cursor.getColumnIndex(COLUMN_DELAY_TIME));
                byte[] content = cursor.getBlob(cursor.getColumnIndex(COLUMN_CONTENT));
                EventEntity e = new EventEntity(id, type, content);
                // Unlike query, this restores the stored delay time on each entity.
                e.setDelayTime(delayTime);
                list.add(e);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return list;
    }

    //将表中所有事件删除
    public boolean deleteAll() {

        boolean success = true;
        SQLiteDatabase db = null;

        try {
            db = new StatisticsDBHelper().getWritableDatabase();
            // Rows are deleted first, so if the sequence update below throws, the rows stay
            // deleted but false is returned.
            db.delete(TABLE_NAME, null, null);

            //重置主键id
            ContentValues values = new ContentValues();
            values.put("seq", 0);
            // Setting seq to 0 makes the next AUTOINCREMENT id for this table start at 1 again.
            db.update("sqlite_sequence", values, "name=?", new String[] { TABLE_NAME });
        } catch (Exception e) {
            success = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return success;
    }

}
