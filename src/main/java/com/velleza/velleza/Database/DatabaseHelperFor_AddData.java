/*
 * Stores name and age pairs in the SQLite table datatable, and each static method opens its own
 * writable database through DatabaseHelper. addtask inserts from an AddData_Model and gettaskid
 * reports the largest id. gettaskOffline returns every row as a GeneralDataModel, and updatetask
 * rewrites one row's name and age from a TaskModel. deleteTable removes all rows and deletetask
 * removes one by id.
 */
package com.velleza.velleza.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Model.AddData_Model;
import com.velleza.velleza.Model.GeneralDataModel;
import com.velleza.velleza.Model.TaskModel;

import java.util.ArrayList;

public class DatabaseHelperFor_AddData
{
    public static final String TABLE_ADDDATA_VIEW = "datatable";

    public static final String KEY_TASKID = "id";
    private static final String KEY_TASKNAME = "name";
    private static final String KEY_TASKAGE = "age";

    /**
     * Both value columns are TEXT. Because id is an INTEGER PRIMARY KEY, SQLite assigns it when
     * addtask leaves it out.
     */
    public static final String CREATE_TABLE_DATA = "CREATE TABLE "

            + TABLE_ADDDATA_VIEW + "("
            + KEY_TASKID + " INTEGER PRIMARY KEY," + KEY_TASKNAME  + " TEXT,"
            + KEY_TASKAGE + " TEXT " +  ")";

    public static boolean addtask(Context context, AddData_Model task) {

        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        if (db != null) {

            ContentValues values = new ContentValues();
            values.put(KEY_TASKNAME, task.getDocname());
            values.put(KEY_TASKAGE, task.getDocage());

            // insert gives the new row id, or -1 on failure, so only a positive id lets the method
            // reach its final true.
            long users = db.insert(TABLE_ADDDATA_VIEW, null, values);
            db.close();
            if (users > 0) {
                Log.d("databaseprofile", "task insert completed");
            } else {
                return false;
            }

        } else {
            db.close();
            return false;
        }

        return true;
    }

    //get id of the last inserted row
    public static int gettaskid(Context context) {
        // Stays 0 when the table is empty, which is also the result callers get when no row exists
        // yet.
        int id = 0;


        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        if (db != null) {

            // A descending sort on id limited to one row returns the largest id; for example, with
            // ids 1, 2 and 4 it returns 4. The long value is narrowed to int.
            String selectQuery = "SELECT " + KEY_TASKID + " FROM " + TABLE_ADDDATA_VIEW + " ORDER BY "
                    + KEY_TASKID + " DESC limit 1 " ;

            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    id = (int) cursor.getLong(0);

                }
                cursor.close();


            }

        }

        db.close();

        return id;
    }

    //get offline all
    public static ArrayList<GeneralDataModel> gettaskOffline(Context context){

        DatabaseHelper db1 = new DatabaseHelper(context);
        ArrayList<GeneralDataModel> assetList = new ArrayList<>();

        SQLiteDatabase db = db1.getWritableDatabase();
        if (db != null) {
            String selectQuery = "SELECT * FROM " + TABLE_ADDDATA_VIEW;


            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    do {
                        // Only name and age are copied into each model, so the id is not carried
                        // along. The query has no ORDER BY, so rows come back in the order SQLite
                        // returns them.
                        assetList.add(new GeneralDataModel(
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKNAME)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_TASKAGE)))
                        );
                    } while (cursor.moveToNext());

                }
                cursor.close();


            }
        }

        db.close();

        return assetList;



    }

    public static void deleteTable(FragmentActivity activity) {

        SQLiteDatabase db = new DatabaseHelper(activity).getWritableDatabase();
        // Removes every row while keeping the table in place.
        db.execSQL("delete from "+ "datatable");

    }

    //update
    public static boolean updatetask(Context context, TaskModel task, Integer taskdatesort
            , String tasknotification ,int taskid, String groupid, String groupname,String tasknote) {

        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        if (db != null) {
            ContentValues values = new ContentValues();
            // Only id, name and age are written. The name column takes getTasknmae and the age
            // column takes getTaskdate from the TaskModel, and the id is rewritten with the value
            // the WHERE clause matches.
            values.put(KEY_TASKID, taskid);
            values.put(KEY_TASKNAME, task.getTasknmae());
            values.put(KEY_TASKAGE, task.getTaskdate());

            // update returns the count of changed rows, so false means no row had that id.
            int users = db.update(TABLE_ADDDATA_VIEW, values, KEY_TASKID + "=" + taskid, null);
            db.close();

            if (users > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            db.close();
            return false;
        }


    }


    //delete
    public static boolean deletetask(Context context, String id) {

        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        if (db != null) {
            ContentValues values = new ContentValues();
            values.put(KEY_TASKID, id);

            // delete binds the id and returns how many rows it removed, so false means no match.
            long isInserted = db.delete(TABLE_ADDDATA_VIEW, KEY_TASKID + "=?", new String[]{String.valueOf(id)});
            db.close();
            if (isInserted > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            db.close();
            return false;
        }

    }
}
