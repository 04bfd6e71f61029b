/*
 * Stores, lists, flags and deletes reminder rows in the remindertable SQLite table, and holds the
 * CREATE TABLE text for it. Each method builds its own DatabaseHelper, opens a writable database,
 * runs one insert, query, update or delete, and closes the database before returning, so calls
 * share no connection or state. Query results are turned into ViewReminder_Model objects by
 * looking up each column by name. The list adapters call deletetask before cancelling an alarm,
 * and the id column is the value they turn into the alarm request code.
 */
package com.velleza.velleza.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velleza.velleza.Database.DatabaseHelper;

import java.util.ArrayList;

public class DatabaseHelperFor_Reminder {
    /**
     * CREATE_TABLE_REMINDER spells this table name out as a literal rather than using this
     * constant, so a rename must change both places.
     */
    public static final String TABLE_REMINDER_VIEW = "remindertable";
    /**
     * Declared INTEGER PRIMARY KEY in the schema, so it is the SQLite rowid and gets a value on
     * insert without being supplied.
     */
    public static final String KEY_EVENTID = "id";
    private static final String KEY_EVENTNAME = "taskname";
    private static final String KEY_EVENTDATE = "taskdate";
    private static final String KEY_EVENTDATESORT = "taskdatesort";
    private static final String KEY_EVENTNOTIFICATION = "tasknotification";
    private static final String KEY_EVENTNOTE = "tasknote";
    /**
     * Only endtask writes this column, setting it to "1"; neither list query filters on it or
     * copies it into the model.
     */
    private static final String KEY_EXPIREFLAG= "expireflag";
    private static final String KEY_EVENTTIME="tasktime";

    /**
     * Inserts one row from the model's name, date and time, with notiflag as the notification
     * column and ampmString as the note; notiTime, hourTime and minTime are not stored. Returns
     * true only when insert reports a positive row id. insert gives -1 on failure, and new rowids
     * start at 1, so a successful insert here passes the check.
     */
    public static boolean addtask(Context context, Reminder_Model taskModel, String notiTime, String hourTime, String minTime, String ampmString, String notiflag) {
        boolean isTaskAdded = false;
        ContentValues insertTaskValue;
        // get the writable database
        DatabaseHelper mDbHelper = new DatabaseHelper(context);
        // create a writable database
        SQLiteDatabase sqLiteDatabase = mDbHelper.getWritableDatabase();

        // If no database is returned, nothing is written and the method returns false.
        if (sqLiteDatabase != null) {
            insertTaskValue = new ContentValues();
            insertTaskValue.put(KEY_EVENTNAME, taskModel.getEventnmae());
            insertTaskValue.put(KEY_EVENTDATE, taskModel.getEventdate());
            insertTaskValue.put(KEY_EVENTNOTIFICATION, notiflag);
            insertTaskValue.put(KEY_EVENTTIME,taskModel.getEventtime());
            // ampmString (the description) is written to the tasknote column and comes back as the
            // model's note.
            insertTaskValue.put(KEY_EVENTNOTE,ampmString);

            long isInserted = sqLiteDatabase.insert(TABLE_REMINDER_VIEW, null, insertTaskValue);

            if (isInserted > 0) {
                isTaskAdded = true;
                Log.d("databaseprofile","task insert completed");
            }

            // The database is closed only on this path, after the insert result has been read.
            sqLiteDatabase.close();
        }
        return isTaskAdded;
    }

    /**
     * Returns the largest id in the table, or 0 when the table is empty. Right after addtask this
     * is the id SQLite just assigned, because a new rowid is one more than the current largest.
     * The adapters later parse the same id as the alarm request code.
     */
    public static int gettaskid(Context context) {
        int taskid = 0;

        // get the writable database.
        DatabaseHelper mDbHelper = new DatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = mDbHelper.getWritableDatabase();
        if (sqLiteDatabase != null)
        {
            // Sorting by id descending and keeping one row picks the maximum: with ids 3, 7 and 5
            // the result is 7.
            String querey = "SELECT "+KEY_EVENTID+" FROM "+TABLE_REMINDER_VIEW+" ORDER BY "+KEY_EVENTID+" DESC limit 1 ";
            Cursor cursor = sqLiteDatabase.rawQuery(querey, null);
            if (cursor != null && cursor.moveToFirst())
                taskid = (int) cursor.getLong(0);
            if (cursor != null) {
                cursor.close();
            }
        }
        sqLiteDatabase.close();
        return taskid;
    }

    /**
     * Returns every row in the table, unfiltered and in the order the query yields them, including
     * rows endtask has flagged. Returns an empty list when the table has no rows.
     */
    public static ArrayList<ViewReminder_Model> gettaskOffline(Context mContext) {

        DatabaseHelper mDbHelper = new DatabaseHelper(mContext);
        ArrayList<ViewReminder_Model> taskDescriptionArray = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = mDbHelper.getWritableDatabase();

        if (sqLiteDatabase != null) {


            String querey = "SELECT * FROM " +TABLE_REMINDER_VIEW ;

            Cursor cursor = sqLiteDatabase.rawQuery(querey, null);

            // moveToFirst is false on an empty result, so the loop body is skipped. It is a
            // do-while because moveToFirst has already placed the cursor on the first row.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing
                    // from the result. The arguments run id, name, date, notification, time, note,
                    // which must match the model constructor's order.
                    ViewReminder_Model viewTaskModel = new ViewReminder_Model(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_EVENTID))
                            , cursor.getString(cursor.getColumnIndexOrThrow(KEY_EVENTNAME))
                            , cursor.getString(cursor.getColumnIndexOrThrow(KEY_EVENTDATE))
                            , cursor.getString(cursor.getColumnIndexOrThrow(KEY_EVENTNOTIFICATION))
                            , cursor.getString(cursor.getColumnIndexOrThrow(KEY_EVENTTIME))
                            , cursor.getString(cursor.getColumnIndexOrThrow(KEY_EVENTNOTE)));
                    taskDescriptionArray.add(viewTaskModel);
                }
                while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        sqLiteDatabase.close();
        return taskDescriptionArray;
    }

    /**
     * Same mapping as gettaskOffline, but keeps only rows whose notification column equals
     * notiflag exactly. The value is bound as a ? argument rather than spliced into the SQL. A
     * null notiflag goes through String.valueOf(Object) and becomes the text "null", so it matches
     * rows holding that text, not SQL NULL.
     */
    public static ArrayList<ViewReminder_Model> gettaskOfflinebyNotification(Context mContext,String notiflag) {
        DatabaseHelper mDbHelper = new DatabaseHelper(mContext);
        ArrayList<ViewReminder_Model> taskDescriptionArray = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = mDbHelper.getWritableDatabase();

        if (sqLiteDatabase != null) {


            String querey = "SELECT * FROM " +TABLE_REMINDER_VIEW +" WHERE  "+ KEY_EVENTNOTIFICATION+"=?";

            Cursor cursor = sqLiteDatabase.rawQuery(querey, new String[]{String.valueOf(notiflag)});

            if (cursor != null && cursor.moveToFirst()) {

                do {
                    ViewReminder_Model viewTaskModel = new ViewReminder_Model(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_EVENTID))
                            , cursor.getString(cursor.getColumnIndexOrThrow(KEY_EVENTNAME))
                            , cursor.getString(cursor.getColumnIndexOrThrow(KEY_EVENTDATE))
                            , cursor.getString(cursor.getColumnIndexOrThrow(KEY_EVENTNOTIFICATION))
                            , cursor.getString(cursor.getColumnIndexOrThrow(KEY_EVENTTIME))
                            , cursor.getString(cursor.getColumnIndexOrThrow(KEY_EVENTNOTE)));

                    taskDescriptionArray.add(viewTaskModel);
                }
                while (cursor.moveToNext());

            }
            if (cursor != null) {
                cursor.close();
            }
        }
        sqLiteDatabase.close();
        return taskDescriptionArray;
    }
    /**
     * Marks the row with this id by setting expireflag to "1". Returns true when at least one row
     * matched, and false for an unknown id. The row stays in the table and still appears in both
     * list queries.
     */
    public static boolean endtask(Context context, String taskId) {
        boolean isTaskFinished = false;

        // get the writable database.
        DatabaseHelper mDbHelper = new DatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = mDbHelper.getWritableDatabase();

        if (sqLiteDatabase != null) {
            ContentValues updateTaskValue = new ContentValues();
            updateTaskValue.put(KEY_EXPIREFLAG, "1");

            //update flag for complete.
            int i = sqLiteDatabase.update(TABLE_REMINDER_VIEW, updateTaskValue, KEY_EVENTID + "=?", new String[]{String.valueOf(taskId)});

            isTaskFinished = i > 0 ? true : false;

            sqLiteDatabase.close();
        }
        return isTaskFinished;
    }


    /**
     * Removes the row whose id equals taskId and returns true when a row was removed. The id is
     * passed as text, but the column's INTEGER affinity converts "7" to 7 before comparing, so it
     * still matches.
     */
    public static boolean deletetask(Context context, String taskId) {
        boolean isTaskDeleted = false;

        // get the writable database.
        DatabaseHelper mDbHelper = new DatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = mDbHelper.getWritableDatabase();

        if (sqLiteDatabase != null) {
            ContentValues deleteTaskValue = new ContentValues();
            deleteTaskValue.put(KEY_EVENTID, taskId);

            int i = sqLiteDatabase.delete(TABLE_REMINDER_VIEW, KEY_EVENTID + "=?", new String[]{String.valueOf(taskId)});

            isTaskDeleted = i > 0 ? true : false;

            sqLiteDatabase.close();
        }
        return isTaskDeleted;
    }

    /**
     * Every read in this class looks columns up by name, so the column order here does not affect
     * them.
     */
    public static final String CREATE_TABLE_REMINDER=
            "CREATE TABLE " + "remindertable"
                    + "(" + KEY_EVENTID + " INTEGER PRIMARY KEY," + KEY_EVENTNAME + " TEXT,"
                    + KEY_EVENTDATE + " TEXT," + KEY_EVENTDATESORT + " INTEGER," + KEY_EVENTNOTIFICATION +
                    " TEXT,"+ KEY_EVENTNOTE +" TEXT,"+KEY_EXPIREFLAG+" TEXT,"+KEY_EVENTTIME+" TEXT" + " )";


}
