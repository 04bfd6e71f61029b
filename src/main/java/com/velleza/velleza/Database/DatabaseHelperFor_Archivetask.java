/*
 * Keeps archived tasks in the SQLite table "archivetask" and reads them back as lists of
 * ViewTaskModel. Each static method builds its own DatabaseHelper, opens a writable database, runs
 * one insert, query, update or delete, closes the database and returns a boolean or a list. The
 * methods share no state, so they can be called in any order, but all of them expect the table to
 * exist with the columns in CREATE_TABLE_ARCHIVETASK. The expire flag ties them together:
 * updatetask writes "0", endtask writes "1", and gettaskOfflinebygrp returns only rows still at 0.
 */
package com.velleza.velleza.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Model.TaskModel;
import com.velleza.velleza.Model.ViewTaskModel;

import java.util.ArrayList;

/**
 * All members are static, so callers use the class directly without making an instance.
 */
public class DatabaseHelperFor_Archivetask {

    //Table Names
    public static final String TABLE_ARCHIVE_VIEW = "archivetask";

    // Common column names
    public static final String KEY_TASKID = "id";
    private static final String KEY_TASKNAME = "taskname";
    private static final String KEY_TASKDATE = "taskdate";
    private static final String KEY_TASKNOTIFICATION = "tasknotification";
    private static final String KEY_TASKNOTE = "tasknote";
    private static final String KEY_GROUPID = "taskgroupid";
    private static final String KEY_GROUPNAME = "taskgroupnmae";
    /**
     * Stored as TEXT, holding "0" while a task is active and "1" after endtask.
     */
    private static final String KEY_EXPIREFLAG = "expireflag";
    private static final String KEY_TASKTIME = "tasktime";
    /**
     * Written only by addtask; none of the read methods pass it to ViewTaskModel, so it is never
     * read back.
     */
    private static final String KEY_DATETIME = "datetime";


    // Table Create Statements
    public static final String CREATE_TABLE_ARCHIVETASK = "CREATE TABLE " + TABLE_ARCHIVE_VIEW
            + "(" + KEY_TASKID + " INTEGER PRIMARY KEY," + KEY_TASKNAME + " TEXT,"
            + KEY_TASKDATE + " TEXT,"
            + KEY_TASKNOTIFICATION + " TEXT,"
            + KEY_TASKNOTE + " TEXT,"
            + KEY_GROUPID + " TEXT,"
            + KEY_GROUPNAME + " TEXT,"
            + KEY_EXPIREFLAG + " TEXT,"
            + KEY_TASKTIME + " TEXT,"
            + KEY_DATETIME + " TEXT "
            + ")";

    /**
     * Inserts one new row with no id value, so SQLite assigns the next rowid to the INTEGER
     * PRIMARY KEY column. Name, date and time come from taskModel and the rest from the
     * parameters. The expireflag argument is stored as given, so a row added with anything but "0"
     * is left out of gettaskOfflinebygrp.
     */
    public static  boolean addtask(Context context, TaskModel taskModel,String tasknotifidate,String tasknote,String taskgroupid,String taskgroupnmae,String expireflag,String datetime) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db1 = dbHelper.getWritableDatabase();
        if (db1!= null) {
            ContentValues data = new ContentValues();
            data.put(KEY_TASKNAME, taskModel.getTasknmae());
            data.put(KEY_TASKDATE, taskModel.getTaskdate());
            data.put(KEY_TASKNOTIFICATION, tasknotifidate);
            data.put(KEY_TASKTIME, taskModel.getTasktime());
            data.put(KEY_TASKNOTE, tasknote);
            data.put(KEY_GROUPID, taskgroupid);
            data.put(KEY_GROUPNAME, taskgroupnmae);
            data.put(KEY_EXPIREFLAG, expireflag);
            data.put(KEY_DATETIME, datetime);

            // Inserting Row
            Long rowId = db1.insert(TABLE_ARCHIVE_VIEW, null, data);
            // The database is closed before the result is checked, because only the returned rowid
            // is needed afterwards.
            db1.close();
            // SQLiteDatabase.insert returns -1 on failure and the new rowid (1 or more) on
            // success, so "> 0" separates the two cases.
            if (rowId > 0) {
                Log.d("databaseprofile", "task insert completed");
                return true;
            } else {
                return false;
            }
        } else {
            db1.close();
        }
        return false;

    }

    /**
     * Returns every archived row, whatever its expire flag, or an empty list when the table has no
     * rows.
     */
    public static ArrayList<ViewTaskModel> gettaskOffline(Context context) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        ArrayList<ViewTaskModel> viewTaskModelArrayList = new ArrayList<>();
        SQLiteDatabase db1 = dbHelper.getWritableDatabase();
        if(db1!=null) {
            String selectQuery = "SELECT * FROM " + TABLE_ARCHIVE_VIEW;
            Cursor c = db1.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (c != null && c.moveToFirst()) {
                do {
                    // The cursor columns are passed in the ViewTaskModel constructor order, with
                    // time before note. getColumnIndexOrThrow throws IllegalArgumentException if a
                    // column is missing from the table.
                    ViewTaskModel todoItem = new ViewTaskModel(c.getInt(c.getColumnIndexOrThrow(KEY_TASKID)),
                            c.getString(c.getColumnIndexOrThrow(KEY_TASKNAME)),
                            c.getString(c.getColumnIndexOrThrow(KEY_TASKDATE)),
                            c.getString(c.getColumnIndexOrThrow(KEY_TASKNOTIFICATION)),
                            c.getString(c.getColumnIndexOrThrow(KEY_TASKTIME)),
                            c.getString(c.getColumnIndexOrThrow(KEY_TASKNOTE)),
                            c.getString(c.getColumnIndexOrThrow(KEY_GROUPID)),
                            c.getString(c.getColumnIndexOrThrow(KEY_GROUPNAME)),
                            c.getString(c.getColumnIndexOrThrow(KEY_EXPIREFLAG)));


                    // adding to todo list
                    viewTaskModelArrayList.add(todoItem);
                } while (c.moveToNext());
            }
            // The cursor is closed before the database on every path, including the empty-table
            // case where moveToFirst returned false.
            if (c != null) {
                c.close();
            }

        }
        db1.close();
        return viewTaskModelArrayList;

    }

    /**
     * Runs the same unfiltered query and mapping as gettaskOffline, so it returns all rows, both
     * active and ended.
     */
    public static ArrayList<ViewTaskModel> gettaskarchive(Context context){
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        ArrayList<ViewTaskModel> viewTaskModelArrayList = new ArrayList<>();
        SQLiteDatabase db1 = dbHelper.getWritableDatabase();
        if(db1!=null) {
            String selectQuery = "SELECT * FROM " + TABLE_ARCHIVE_VIEW;
            Cursor c = db1.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (c != null && c.moveToFirst()) {
                do {
                    ViewTaskModel todoItem = new ViewTaskModel(c.getInt(c.getColumnIndexOrThrow(KEY_TASKID)),
                            c.getString(c.getColumnIndexOrThrow(KEY_TASKNAME)),
                            c.getString(c.getColumnIndexOrThrow(KEY_TASKDATE)),
                            c.getString(c.getColumnIndexOrThrow(KEY_TASKNOTIFICATION)),
                            c.getString(c.getColumnIndexOrThrow(KEY_TASKTIME)),
                            c.getString(c.getColumnIndexOrThrow(KEY_TASKNOTE)),
                            c.getString(c.getColumnIndexOrThrow(KEY_GROUPID)),
                            c.getString(c.getColumnIndexOrThrow(KEY_GROUPNAME)),
                            c.getString(c.getColumnIndexOrThrow(KEY_EXPIREFLAG)));


                    // adding to todo list
                    viewTaskModelArrayList.add(todoItem);
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }

        }
        db1.close();
        return viewTaskModelArrayList;


    }

    /**
     * Returns only the active tasks of one group, or an empty list when none match.
     */
    public static ArrayList<ViewTaskModel> gettaskOfflinebygrp(Context context, String groupidr) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        ArrayList<ViewTaskModel> viewTaskModelArrayList = new ArrayList<>();
        SQLiteDatabase db1 = dbHelper.getWritableDatabase();
        if(db1!=null) {
            // expireflag is a TEXT column, so SQLite gives the literal 0 text affinity and
            // compares it as '0'. This matches the "0" written by updatetask.
            String selectQuery = "SELECT * FROM " + TABLE_ARCHIVE_VIEW +" WHERE  "+  KEY_GROUPID + "=? AND  "+ KEY_EXPIREFLAG+"=0";
            // The group id is bound as a parameter rather than concatenated. String.valueOf turns
            // a null id into the text "null", which then only matches rows whose group id is that
            // text.
            Cursor c = db1.rawQuery(selectQuery, new String[]{String.valueOf(groupidr)});

            // looping through all rows and adding to list
            if (c != null && c.moveToFirst()) {
                do {
                    ViewTaskModel todoItem = new ViewTaskModel(c.getInt(c.getColumnIndexOrThrow(KEY_TASKID)),
                            c.getString(c.getColumnIndexOrThrow(KEY_TASKNAME)),
                            c.getString(c.getColumnIndexOrThrow(KEY_TASKDATE)),
                            c.getString(c.getColumnIndexOrThrow(KEY_TASKNOTIFICATION)),
                            c.getString(c.getColumnIndexOrThrow(KEY_TASKTIME)),
                            c.getString(c.getColumnIndexOrThrow(KEY_TASKNOTE)),
                            c.getString(c.getColumnIndexOrThrow(KEY_GROUPID)),
                            c.getString(c.getColumnIndexOrThrow(KEY_GROUPNAME)),
                            c.getString(c.getColumnIndexOrThrow(KEY_EXPIREFLAG)));


                    // adding to todo list
                    viewTaskModelArrayList.add(todoItem);
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }

        }
        db1.close();
        return viewTaskModelArrayList;
    }

    /**
     * Deletes every row but keeps the table, so later inserts work without recreating it.
     */
    public static void  deleteTable(FragmentActivity activity) {
        DatabaseHelper dbHelper = new DatabaseHelper(activity);
        SQLiteDatabase db1 = dbHelper.getWritableDatabase();
        db1.execSQL("delete from "+ TABLE_ARCHIVE_VIEW);
        db1.close();

    }

    /**
     * Overwrites name, date, time, note and group of the row whose id equals update_todoid. It
     * also writes that same id back and resets the flag to "0", which reopens an ended task. The
     * notification and datetime columns are not in the values, so they keep their stored contents.
     */
    public static boolean updatetask(Context context, TaskModel taskModel,int update_todoid,String update_groupid,String update_groupname,String update_tasknote) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        boolean flag = false;
        if (db!= null) {
            ContentValues data = new ContentValues();
            data.put(KEY_TASKID, update_todoid);
            data.put(KEY_TASKNAME, taskModel.getTasknmae());
            data.put(KEY_TASKDATE, taskModel.getTaskdate());
            data.put(KEY_TASKTIME, taskModel.getTasktime());
            data.put(KEY_TASKNOTE, update_tasknote);
            data.put(KEY_GROUPID, update_groupid);
            data.put(KEY_GROUPNAME, update_groupname);
            data.put(KEY_EXPIREFLAG, "0");

            // Updating Row
            int rowID = db.update(TABLE_ARCHIVE_VIEW, data, KEY_TASKID + "=" + update_todoid, null);
            // update returns the number of rows changed. An id that matches no row gives 0, so the
            // method returns false.
            db.close();
            if (rowID > 0) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            db.close();
        }
        return flag;
    }

    /**
     * Marks one task as ended by setting its flag to "1". The row stays in the table, so
     * gettaskOffline still returns it while gettaskOfflinebygrp no longer does.
     */
    public static boolean endtask(Context context, String updatedtodoid) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        boolean flag = false;
        if (db!= null) {
            ContentValues data = new ContentValues();
            // This is the only column written, so every other field of the row is left unchanged.
            data.put(KEY_EXPIREFLAG, "1");

            // Updating Row
            int rowID = db.update(TABLE_ARCHIVE_VIEW, data, KEY_TASKID + "=?", new String[]{String.valueOf(updatedtodoid)});
            db.close();
            if (rowID > 0) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            db.close();
        }
        return flag;
    }



    /**
     * Removes the row whose id equals updatedtodoid. The id is bound as text and compared with the
     * INTEGER key under numeric affinity, so "7" matches id 7. Returns false when no row matched.
     */
    public static boolean deletetask(Context context, String updatedtodoid) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        boolean flag = false;
        if (db!= null) {
            ContentValues data = new ContentValues();
            data.put(KEY_TASKID, updatedtodoid);

            // Deleting Row
            int rowID = db.delete(TABLE_ARCHIVE_VIEW,  KEY_TASKID + "=?", new String[]{String.valueOf(updatedtodoid)});
            db.close();
            if (rowID > 0) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            db.close();
        }
        return flag;
    }
}
