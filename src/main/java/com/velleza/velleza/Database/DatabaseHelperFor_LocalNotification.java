/*
 * Keeps notification title and message pairs in a two-column SQLite table with no key.
 * addnotification inserts a pair, getNotificationOffline reads back one pair, and deleteTable
 * empties the table. Each call opens and closes its own database, so no connection is shared
 * between them.
 */
package com.velleza.velleza.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Model.LocalNotificationModel;

public class DatabaseHelperFor_LocalNotification {

 public static final String TABLE_LOCAL_NOTIFICATION_VIEW  = "localnotification";
    // Common column names
    private static final String KEY_LOCAL_NOTIFICATION_TITLE = "notification_title";
    private static final String KEY_LOCAL_NOTIFICATION_MESSAGE = "notification_message";
    /**
     * The table has no primary key or uniqueness rule, so inserting the same title and message
     * twice stores two rows.
     */
    public static final String CREATE_TABLE_NOTIFIC_VIEW = "CREATE TABLE "
            + TABLE_LOCAL_NOTIFICATION_VIEW
            + "("
            + KEY_LOCAL_NOTIFICATION_TITLE
            + " TEXT,"
            + KEY_LOCAL_NOTIFICATION_MESSAGE
            + " TEXT )";

    /**
     * Inserts one row and returns true only when SQLite returns a positive rowid, since insert
     * gives -1 on failure.
     */
    public static boolean addnotification(Context context,
                                  LocalNotificationModel notificationModelviw) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db != null) {
            ContentValues values = new ContentValues();
            values.put(KEY_LOCAL_NOTIFICATION_TITLE, notificationModelviw.getNotfic_title());
            values.put(KEY_LOCAL_NOTIFICATION_MESSAGE,  notificationModelviw.getNotific_message());

            long id = db.insert(TABLE_LOCAL_NOTIFICATION_VIEW , null, values);
            db.close();
            if (id > 0) {
                Log.d("databaseprofile","notific insert completed");
                return  true;
            }
            else {
                return false;
            }
        } else  {
            db.close();
            return  false;
        }

    }

    /**
     * Scans every row but replaces the model on each one, so the result is the last row the cursor
     * visits. With no ORDER BY, that order is SQLite's, and an empty table returns null.
     */
    public static LocalNotificationModel getNotificationOffline(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        LocalNotificationModel local_notification = null;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db != null) {
            String selectQuery = "SELECT * FROM "
                    + TABLE_LOCAL_NOTIFICATION_VIEW;
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String title = cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_NOTIFICATION_TITLE));
                        String ed = cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_NOTIFICATION_MESSAGE));
                        local_notification = new LocalNotificationModel(title,ed);

                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }

        db.close();
        return local_notification;
    }
    public static void deleteTable(FragmentActivity activity) {
        DatabaseHelper databaseHelper1 = new DatabaseHelper(activity);
        SQLiteDatabase db = databaseHelper1.getWritableDatabase();
        // Deletes all rows while leaving the table in place.
        db.execSQL("delete from "+ TABLE_LOCAL_NOTIFICATION_VIEW );
        db.close();
    }
}
