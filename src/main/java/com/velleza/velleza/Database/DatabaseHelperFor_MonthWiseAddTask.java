package com.velleza.velleza.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velleza.velleza.Model.MonthWiseTask_Model;

/**
 * Static helpers for the month-wise task table (title and event). Each call opens its own
 * connection through a new DatabaseHelper.
 */
public class DatabaseHelperFor_MonthWiseAddTask {

    public static final String TABLE_MONTH = "monthtable";

    public static final String KEY_TASKID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_EVENT = "event";

    public static boolean addtask(Context context, MonthWiseTask_Model task) {

        // Returns true only when insert gives a new row id; insert yields -1 on failure.
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        if (db != null) {

            ContentValues values = new ContentValues();
            values.put(KEY_TITLE, task.getTitle());
            values.put(KEY_EVENT, task.getEvent());

            long users = db.insert(TABLE_MONTH, null, values);
            db.close();
            if (users > 0) {
                Log.d("databaseprofile", "month task insert completed");
            } else {
                return false;
            }

        } else {
            return false;
        }

        return true;
    }

    //get id of the last inserted row
    public static int gettaskid(Context context) {
        // Returns the highest id, or 0 on an empty table.
        int id = 0;

        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        if (db != null) {

            String selectQuery = "SELECT " + KEY_TASKID + " FROM " + TABLE_MONTH + " ORDER BY "
                    + KEY_TASKID + " DESC limit 1 ";

            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    id = (int) cursor.getLong(0);
                }
                cursor.close();
            }
            db.close();
        }

        return id;
    }
}
