/*
 * Keeps task groups in a local SQLite table of id, name and type, through static helpers that each
 * open the database from DatabaseHelper, run one statement and close it again. Inserting leaves
 * the id to SQLite, reading turns every row into a GroupModel of id and name, and deleting removes
 * either one id or the whole table. The methods share no state beyond the table itself, so they
 * can be called in any order.
 */
package com.velleza.velleza.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Model.GroupModel;

import java.util.ArrayList;

public class DatabaseHelperFor_AddGroup {

    public static final String KEY_GROUPID="id";
    private static final String KEY_GROUPNAME="groupname";
    private static final String KEY_TYPE="type";
    public static final String TABLE_GROUP_VIEW="taskgroup";
    /**
     * Declaring id as INTEGER PRIMARY KEY makes it the SQLite rowid, so an insert that omits it
     * gets the next number, for example 4 when rows 1 to 3 exist.
     */
    public static final String CREATE_TABLE_GROUP = "CREATE TABLE "
            + TABLE_GROUP_VIEW + "(" +KEY_GROUPID+ " INTEGER PRIMARY KEY,"
            + KEY_GROUPNAME + " TEXT, " +KEY_TYPE+ " TEXT " +")";
    //-----------------------------------------------  Insert group into local Db ------------------------------------------------------------------------------------//
    public static boolean addgroup(Context context, String group_name,String type) {
        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase database = db.getWritableDatabase();
        if (database != null) {
            ContentValues contentValues = new ContentValues();
            // Only name and type are put, so the id is always assigned by SQLite.
            contentValues.put(KEY_GROUPNAME,group_name);
            contentValues.put(KEY_TYPE,type);
            long rowInserted = database.insert(TABLE_GROUP_VIEW, null, contentValues);
            // The database is closed before the result is checked; rowInserted is already a plain
            // number, so the check needs nothing open.
            database.close();
            if (rowInserted > 0) {
                Log.d("databaseprofile", "group insert completed");
                return true;
            }

        } else {
            database.close();
        }
        return false;
    }
    //-----------------------------------------------  Get group details from local Db ------------------------------------------------------------------------------------//

    public static ArrayList<GroupModel> getgroupOffline(Context context) {
        DatabaseHelper db = new DatabaseHelper(context);
        ArrayList<GroupModel> gList = new ArrayList<GroupModel>();
        String query = "SELECT * FROM " + TABLE_GROUP_VIEW;
        SQLiteDatabase database = db.getWritableDatabase();
        if (database != null) {
            Cursor offlinedata = database.rawQuery(query, null);
            if (offlinedata != null && offlinedata.moveToFirst()) {
                do {
                    // Only id and name are read; the type column stays in the table but never
                    // reaches GroupModel.
                    GroupModel g = new GroupModel(offlinedata.getInt(offlinedata.getColumnIndexOrThrow(KEY_GROUPID)),
                            offlinedata.getString(offlinedata.getColumnIndexOrThrow(KEY_GROUPNAME))
                            );
                    gList.add(g);

                } while (offlinedata.moveToNext());

            }
            // The cursor is closed whether or not it held rows, and before the database itself is
            // closed.
            if (offlinedata != null) {
                offlinedata.close();
            }


        }
        database.close();
        return gList;
    }

    //-----------------------------------------------  Delete Group table ------------------------------------------------------------------------------------//
    public static void deleteTable(FragmentActivity activity) {
        DatabaseHelper db = new DatabaseHelper(activity);
        SQLiteDatabase database = db.getWritableDatabase();
        // Removes every group but keeps the table; with no AUTOINCREMENT on the key, the next
        // group inserted after this gets id 1 again.
        String deleteQuery = "delete from "+TABLE_GROUP_VIEW;
        database.execSQL(deleteQuery);
        database.close();
    }
    //-----------------------------------------------  Delete group from local Db ------------------------------------------------------------------------------------//
    public static boolean deletetask(Context context,String gid) {
        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase database=db.getWritableDatabase();
        if(database!=null) {
            ContentValues cv = new ContentValues();
            cv.put(KEY_GROUPID,gid);
            int rowDeleted = database.delete(TABLE_GROUP_VIEW, KEY_GROUPID + "=?", new String[]{gid});
            database.close();
            if (rowDeleted > 0)
                return true;
        }
        else {
            database.close();
        }
        return false;
    }
}
