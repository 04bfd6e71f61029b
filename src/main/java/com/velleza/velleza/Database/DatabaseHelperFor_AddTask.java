/*
 * Keeps tasks in one SQLite table and offers static methods to insert, read, update, end and
 * delete them. Every method opens its own DatabaseHelper, does one statement or query, and closes
 * the database before returning, so no connection is shared between calls. The read methods differ
 * only in their WHERE and ORDER BY clauses, and each turns every cursor row into a ViewTaskModel.
 * The expireflag column ties the methods together: updatetask writes "0", endtask writes "1", and
 * the list queries pick active ("0") or archived ("1") rows by it.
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
 * Holds only constants and static methods; nothing is kept between calls.
 */
public class DatabaseHelperFor_AddTask {

    /**
     * These strings are the table and column names in the stored schema, so changing one stops the
     * queries from matching tables already on a device.
     */
    public static final String TABLE_ADDTASK_VIEW = "tasktable";
    public static final String KEY_TASKID = "id";
    private static final String KEY_TASKNAME = "taskname";
    private static final String KEY_TASKDATE = "taskdate";
    /**
     * Integer key that the list queries sort by and that the month query compares against its
     * inclusive range.
     */
    private static final String KEY_TASKDATESORT = "taskdatesort";
    private static final String KEY_TASKTIME = "tasktime";
    private static final String KEY_TASKNOTIFICATION = "tasknotification";
    private static final String KEY_TASKNOTE = "tasknote";
    private static final String KEY_GROUPID = "taskgroupid";
    private static final String KEY_GROUPNAME = "taskgroupnmae";
    /**
     * Stored as TEXT; the queries compare it with 0 or 1, and the column's TEXT affinity turns
     * those numbers into '0' and '1' first, so stored values must be exactly "0" or "1" to match.
     */
    private static final String KEY_EXPIREFLAG = "expireflag";

    private static final String KEYENDDATE = "enddate";
    private static final String KEYENDTIME = "endtime";
    /**
     * Several list queries keep only rows where this is 0, so rows with any other value appear
     * only in gettimeOffline, gettimeOfflinebydate, gettaskdaywise and gettimeOfflineformonth.
     */
    private static final String KEYTYPEFLAG = "typeflag";

    /**
     * Because id is declared INTEGER PRIMARY KEY it is the SQLite rowid, so an insert that leaves
     * id out gets the next rowid and insert() returns that id.
     */
    public static final String CREATE_TABLE_TASK = "CREATE TABLE " + TABLE_ADDTASK_VIEW + "(" +
            KEY_TASKID + " INTEGER PRIMARY KEY," +
            KEY_TASKNAME + " TEXT," +
            KEY_TASKDATE + " TEXT," +
            KEY_TASKDATESORT + " INTEGER," +
            KEY_TASKNOTIFICATION + " TEXT," +
            KEY_TASKNOTE + " TEXT," +
            KEY_GROUPID + " TEXT," +
            KEY_GROUPNAME + " TEXT," +
            KEY_EXPIREFLAG + " TEXT," +
            KEY_TASKTIME + " TEXT," +
            KEYENDDATE + " TEXT," +
            KEYENDTIME + " TEXT," +
            KEYTYPEFLAG + " TEXT )";

    /**
     * Holds no state; callers use the static methods.
     */
    public DatabaseHelperFor_AddTask() {
    }


    /**
     * Merges the model's name, dates, times and type flag with the separately passed sort key,
     * notification, note, group and expire flag into one new row. The id is left out so SQLite
     * assigns it. insert() returns the new rowid, or -1 on failure, so the method returns true
     * only when a row was written.
     */
    public static boolean addtask(Context context, TaskModel taskModel,Integer taskdatesort,String tasknotification,String tasknote,String taskgroupid,String taskgroupnmae,String expireflag) {
        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase database = db.getWritableDatabase();


        if (database != null) {

            ContentValues values = new ContentValues();
            values.put(KEY_TASKNAME, taskModel.getTasknmae());
            values.put(KEY_TASKDATE, taskModel.getTaskdate());
            values.put(KEY_TASKNOTIFICATION, tasknotification);
            values.put(KEY_TASKTIME, taskModel.getTasktime());
            values.put(KEY_TASKDATESORT, taskdatesort);
            values.put(KEY_TASKNOTE, tasknote);
            values.put(KEY_GROUPID, taskgroupid);
            values.put(KEY_GROUPNAME, taskgroupnmae);
            values.put(KEY_EXPIREFLAG, expireflag);
            values.put(KEYENDDATE, taskModel.getTaskenddate());
            values.put(KEYENDTIME, taskModel.getTaskendtime());
            values.put(KEYTYPEFLAG, taskModel.getTypeflag());

            //Insert Row
            long result = database.insert(TABLE_ADDTASK_VIEW, null, values);
            // Closing here is safe because the result is already held in a local variable.
            database.close();
            if (result > 0) {
                Log.d("databaseprofile", "task insert completed");


                return true;
            } else {
                return false;
            }


        }
        database.close();
        return false;
    }

    /**
     * Returns the largest id in the table by sorting descending and taking one row; on an empty
     * table the cursor has no first row and 0 is returned. Right after addtask this is the id of
     * the row just inserted, since new rowids are larger than existing ones.
     */
    public static int gettaskid(Context context) {
        int taskidS = 0;
        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase database = db.getWritableDatabase();
        if (database != null) {

            Cursor cursor = database.rawQuery("SELECT " + KEY_TASKID + " FROM " + TABLE_ADDTASK_VIEW + " ORDER BY " + KEY_TASKID + " DESC limit 1 ", null);
            if (cursor != null && cursor.moveToFirst()) {
                // The id is read as a long and cast, so ids beyond the int range would be
                // truncated.
                taskidS = (int) cursor.getLong(0);
            }
            if (cursor != null) {
                cursor.close();
            }

        }
        database.close();
        return taskidS;
    }

    /**
     * Lists active tasks (expireflag 0) whose typeflag is 0, newest sort key first. Returns an
     * empty list, never null, when nothing matches.
     */
    public static ArrayList<ViewTaskModel> gettaskOffline(Context context) {


        ArrayList<ViewTaskModel> contactModelArrayList = new ArrayList<ViewTaskModel>();

        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase database = db.getWritableDatabase();
        if (database != null) {
            // The bare "AND taskdatesort" clause is a truth test, so rows where taskdatesort is 0
            // or NULL are dropped. For example, a row with expireflag "0", typeflag "0" and
            // taskdatesort 5 is listed, but the same row with taskdatesort 0 is not.
            Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_ADDTASK_VIEW + " WHERE " + " " + KEY_EXPIREFLAG + "=0 AND " + " " + KEYTYPEFLAG + "=0 AND " + KEY_TASKDATESORT + " ORDER BY " + KEY_TASKDATESORT + " DESC ", null);
            // moveToFirst is false for an empty result, so the do-while loop never runs and the
            // empty list is returned.
            if (cursor != null && cursor.moveToFirst()) {

                do {

                    // Columns are looked up by name, so the order of columns in SELECT * does not
                    // matter. The argument order must match the ViewTaskModel constructor's
                    // parameter order.
                    ViewTaskModel tasklist = new ViewTaskModel(

                            cursor.getInt(cursor.getColumnIndexOrThrow(KEY_TASKID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKDATE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNOTIFICATION)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKTIME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNOTE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_EXPIREFLAG)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYENDDATE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYENDTIME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYTYPEFLAG))

                    );

                    // Adding task to list
                    contactModelArrayList.add(tasklist);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        }
        database.close();
        return contactModelArrayList;
    }

    /**
     * Same as gettaskOffline but without the typeflag filter: every active row with a non-zero
     * sort key, newest first.
     */
    public static ArrayList<ViewTaskModel> gettimeOffline(Context context) {


        ArrayList<ViewTaskModel> contactModelArrayList = new ArrayList<ViewTaskModel>();

        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase database = db.getWritableDatabase();
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_ADDTASK_VIEW + " WHERE " + " " + KEY_EXPIREFLAG + "=0 AND " +  KEY_TASKDATESORT + " ORDER BY " + KEY_TASKDATESORT + " DESC ", null);
            if (cursor != null && cursor.moveToFirst()) {

                do {

                    ViewTaskModel tasklist = new ViewTaskModel(

                            cursor.getInt(cursor.getColumnIndexOrThrow(KEY_TASKID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKDATE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNOTIFICATION)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKTIME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNOTE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_EXPIREFLAG)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYENDDATE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYENDTIME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYTYPEFLAG))

                    );

                    // Adding task to list
                    contactModelArrayList.add(tasklist);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        }
        database.close();
        return contactModelArrayList;
    }

    /**
     * Active rows whose taskdate equals currentDate and whose sort key is non-zero, newest first.
     * The date is bound as a parameter and matched as exact text, so it must be written in the
     * same format that addtask stored.
     */
    public static ArrayList<ViewTaskModel> gettimeOfflinebydate(Context context,String currentDate) {


        ArrayList<ViewTaskModel> contactModelArrayList = new ArrayList<ViewTaskModel>();

        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase database = db.getWritableDatabase();
        if (database != null) {


            Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_ADDTASK_VIEW + " WHERE " + " " + KEY_EXPIREFLAG + "=0 AND "+ " " + KEY_TASKDATE + "=?" + " AND " +  KEY_TASKDATESORT + " ORDER BY " + KEY_TASKDATESORT + " DESC ", new String[]{String.valueOf(currentDate)});
            if (cursor != null && cursor.moveToFirst()) {

                do {

                    ViewTaskModel tasklist = new ViewTaskModel(

                            cursor.getInt(cursor.getColumnIndexOrThrow(KEY_TASKID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKDATE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNOTIFICATION)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKTIME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNOTE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_EXPIREFLAG)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYENDDATE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYENDTIME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYTYPEFLAG))

                    );

                    // Adding task to list
                    contactModelArrayList.add(tasklist);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        }
        database.close();
        return contactModelArrayList;
    }

    /**
     * Active rows for one taskdate, ordered by tasktime ascending. Unlike the other date query,
     * rows with a zero sort key and any typeflag are included. tasktime is TEXT, so the order is
     * character by character: "10:00" sorts before "9:00" because '1' comes before '9'.
     */
    public static ArrayList<ViewTaskModel> gettaskdaywise(Context context, String currentday) {

        ArrayList<ViewTaskModel> contactModelArrayList = new ArrayList<ViewTaskModel>();

        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase database = db.getWritableDatabase();
        if (database != null) {

            // currentday is bound with ?, so its contents are not spliced into the SQL.
            Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_ADDTASK_VIEW + " WHERE " + " " + KEY_EXPIREFLAG + "=0 AND " + " " + KEY_TASKDATE + "=?" + " ORDER BY " + KEY_TASKTIME + " ASC ", new String[]{String.valueOf(currentday)});
            if (cursor != null && cursor.moveToFirst()) {

                do {

                    ViewTaskModel tasklist = new ViewTaskModel(

                            cursor.getInt(cursor.getColumnIndexOrThrow(KEY_TASKID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKDATE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNOTIFICATION)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKTIME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNOTE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_EXPIREFLAG)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYENDDATE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYENDTIME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYTYPEFLAG))

                    );

                    // Adding task to list
                    contactModelArrayList.add(tasklist);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        }
        database.close();
        return contactModelArrayList;
    }

    /**
     * Active rows whose sort key lies in the inclusive range from startdatelimit to enddatelimit,
     * in ascending order. With limits 10 and 20, rows with keys 10, 15 and 20 are returned in that
     * order and 21 is not. The limits are quoted into the SQL, but the column's INTEGER affinity
     * converts the quoted text to numbers before comparing.
     */
    public static ArrayList<ViewTaskModel> gettimeOfflineformonth(Context context, int startdatelimit, int enddatelimit) {


        ArrayList<ViewTaskModel> contactModelArrayList = new ArrayList<ViewTaskModel>();

        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase database = db.getWritableDatabase();
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_ADDTASK_VIEW + " WHERE " + " " + KEY_EXPIREFLAG + "=0 AND " + " " + KEY_TASKDATESORT + ">=" +"'"+startdatelimit +"'" +
                    " AND " + " " + KEY_TASKDATESORT + "<=" +"'"+enddatelimit +"'" + " AND " + KEY_TASKDATESORT + " ORDER BY " + KEY_TASKDATESORT + " ASC ", null);
            if (cursor != null && cursor.moveToFirst()) {

                do {

                    ViewTaskModel tasklist = new ViewTaskModel(

                            cursor.getInt(cursor.getColumnIndexOrThrow(KEY_TASKID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKDATE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNOTIFICATION)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKTIME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNOTE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_EXPIREFLAG)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYENDDATE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYENDTIME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYTYPEFLAG))

                    );

                    // Adding task to list
                    contactModelArrayList.add(tasklist);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        }
        database.close();
        return contactModelArrayList;
    }

    /**
     * Ended tasks (expireflag 1) whose typeflag is 0. There is no ORDER BY, so the query does not
     * fix the row order.
     */
    public static ArrayList<ViewTaskModel> gettaskarchive(Context context) {


        ArrayList<ViewTaskModel> contactModelArrayList = new ArrayList<ViewTaskModel>();

        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase database = db.getWritableDatabase();
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_ADDTASK_VIEW + " WHERE " + " " + KEY_EXPIREFLAG + "=1 AND " + " " + KEYTYPEFLAG + "=0" , null);
            if (cursor != null && cursor.moveToFirst()) {

                do {

                    ViewTaskModel tasklist = new ViewTaskModel(

                            cursor.getInt(cursor.getColumnIndexOrThrow(KEY_TASKID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKDATE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNOTIFICATION)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKTIME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNOTE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_EXPIREFLAG)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYENDDATE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYENDTIME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYTYPEFLAG))

                    );

                    // Adding task to list
                    contactModelArrayList.add(tasklist);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        }
        database.close();
        return contactModelArrayList;
    }

    /**
     * Active tasks with typeflag 0 that belong to the given group id, with no defined order. The
     * group id is bound and compared as text.
     */
    public static ArrayList<ViewTaskModel> gettaskOfflinebygrp(Context context, String groupid) {


        ArrayList<ViewTaskModel> contactModelArrayList = new ArrayList<ViewTaskModel>();

        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase database = db.getWritableDatabase();
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_ADDTASK_VIEW + " WHERE " + " " + KEY_GROUPID + "=?" + " AND " + " " + KEY_EXPIREFLAG + "=0 AND " + " " + KEYTYPEFLAG + "=0", new String[]{String.valueOf(groupid)});
            if (cursor != null && cursor.moveToFirst()) {

                do {

                    ViewTaskModel tasklist = new ViewTaskModel(

                            cursor.getInt(cursor.getColumnIndexOrThrow(KEY_TASKID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKDATE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNOTIFICATION)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKTIME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNOTE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_EXPIREFLAG)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYENDDATE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYENDTIME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEYTYPEFLAG))

                    );

                    // Adding task to list
                    contactModelArrayList.add(tasklist);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        }
        database.close();
        return contactModelArrayList;
    }

    /**
     * Removes every row but keeps the table. Unlike the other methods, it runs the statement
     * without checking the database for null.
     */
    public static void deleteTable(FragmentActivity context) {
        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase database = db.getWritableDatabase();
        database.execSQL("delete from " + TABLE_ADDTASK_VIEW);
        database.close();
    }


    /**
     * Overwrites the row whose id equals keyformultipledatas with the model's fields and the
     * passed values, and always resets expireflag to "0", so an ended task becomes active again.
     * It returns true when at least one row changed; when no row has that id nothing is inserted
     * and false is returned. The id column is written with the same key, so the row keeps its id.
     */
    public static boolean updatetask(Context context, TaskModel taskModel, Integer taskdatesort, String tasknotification,int keyformultipledatas, String taskgroupid, String taskgroupnmae,  String tasknote) {

        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase database = db.getWritableDatabase();
        if (database != null) {
            ContentValues values = new ContentValues();

            values.put(KEY_TASKID,keyformultipledatas);
            values.put(KEY_TASKNAME, taskModel.getTasknmae());
            values.put(KEY_TASKDATE, taskModel.getTaskdate());
            values.put(KEY_TASKTIME, taskModel.getTasktime());
            values.put(KEY_TASKDATESORT, taskdatesort);
            values.put(KEY_TASKNOTIFICATION, tasknotification);
            values.put(KEY_TASKNOTE, tasknote);
            values.put(KEY_GROUPID, taskgroupid);
            values.put(KEY_GROUPNAME, taskgroupnmae);
            values.put(KEY_EXPIREFLAG, "0");
            values.put(KEYENDDATE, taskModel.getTaskenddate());
            values.put(KEYENDTIME, taskModel.getTaskendtime());
            values.put(KEYTYPEFLAG, taskModel.getTypeflag());

            // updating row
            boolean updated = database.update(TABLE_ADDTASK_VIEW, values, KEY_TASKID + "=" +keyformultipledatas, null) > 0;
            database.close();
            return updated;
        } else {
            database.close();
        }
        return false;
    }
    /**
     * Sets only expireflag to "1" for the given id and leaves the other columns as they are. The
     * row then drops out of the active lists, and shows in gettaskarchive if its typeflag is 0.
     * Returns false when no row has that id.
     */
    public static boolean endtask(Context context, String keyid) {

        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase database = db.getWritableDatabase();


        if (database != null) {
            ContentValues values = new ContentValues();

            values.put(KEY_EXPIREFLAG, "1");


            // updating row
            boolean updated = database.update(TABLE_ADDTASK_VIEW, values, KEY_TASKID + "=?", new String[]{String.valueOf(keyid)}) > 0;
            database.close();
            return updated;
        } else {
            database.close();
        }
        return false;
    }

    /**
     * Removes the row with the given id and returns true only if a row was actually deleted.
     */
    public static boolean deletetask(Context context, String keyid) {

        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase database = db.getWritableDatabase();


        if (database != null) {
            ContentValues values = new ContentValues();

            values.put(KEY_TASKID, keyid);

            // deleting row
            boolean deleted = database.delete(TABLE_ADDTASK_VIEW, KEY_TASKID + "=?", new String[]{String.valueOf(keyid)}) > 0;
            database.close();
            return deleted;
        } else {
            database.close();
        }
        return false;
    }


}
