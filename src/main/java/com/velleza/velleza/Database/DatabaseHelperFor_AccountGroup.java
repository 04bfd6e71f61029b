/*
 * Static helpers for the addaccountgroup table of id and group name. DatabaseHelper.onCreate runs
 * CREATE_TABLE_ACCOUNTGROUP. Each method builds its own DatabaseHelper, runs one insert, query or
 * delete and closes the connection, so calls share no open database.
 */
package com.velleza.velleza.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Model.AccountGroupModel;

import java.util.ArrayList;

public class DatabaseHelperFor_AccountGroup {

    public static final String TABLE_GROUP_VIEW = "addaccountgroup";

    public static final String KEY_GROUPID = "id";
    private static final String KEY_GROUPNAME = "groupname";

    //addaccountgroup table create statement
    public static final String CREATE_TABLE_ACCOUNTGROUP = "CREATE TABLE "
            + TABLE_GROUP_VIEW + "("
            + KEY_GROUPID + " INTEGER PRIMARY KEY,"
            + KEY_GROUPNAME + " TEXT " + ")";

    /**
     * Inserts one group name and returns true when SQLite returns a positive row id. The schema
     * has no UNIQUE constraint, so the same name can be stored more than once.
     */
    public static boolean addgroup(Context context, String accountgrp) {
        boolean flag = false;
        ContentValues values;
        DatabaseHelper mDbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        if (db != null) {
            values = new ContentValues();
            values.put(KEY_GROUPNAME, accountgrp);
            long id = db.insert(TABLE_GROUP_VIEW, null, values);
            if (id > 0) {
                Log.d("databaseprofile", "group insert completed");
                flag = true;
            }
            db.close();
        } else {
            db.close();
        }
        return flag;
    }

    /**
     * Returns every row as an AccountGroupModel of id and name, in no set order because there is
     * no ORDER BY. An empty table gives an empty list.
     */
    public static ArrayList<AccountGroupModel> getGroupOffline(Context context) {
        DatabaseHelper mDbHelper = new DatabaseHelper(context);
        ArrayList<AccountGroupModel> groupList = new ArrayList<>();
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        if (db != null) {
            String query = "SELECT * FROM " + TABLE_GROUP_VIEW;
            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        AccountGroupModel groupModel = new AccountGroupModel(
                                cursor.getInt(cursor.getColumnIndexOrThrow(KEY_GROUPID))
                                , cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPNAME)));
                        groupList.add(groupModel);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        db.close();
        return groupList;
    }

    /**
     * Removes every row but keeps the table.
     */
    public static void deleteTable(FragmentActivity fragment) {
        DatabaseHelper mDbHelper = new DatabaseHelper(fragment);
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.execSQL("delete from " + TABLE_GROUP_VIEW); //delete all rows in a table
        db.close();

    }

    /**
     * Deletes the row whose id equals eventid. It returns true only if at least one row was
     * removed, so an unknown id gives false.
     */
    public static boolean deletetask(Context context1, String eventid) {
        boolean flag = false;
        ContentValues values;
        DatabaseHelper databaseHelper = new DatabaseHelper(context1);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db != null) {
            values = new ContentValues();
            values.put(KEY_GROUPID, eventid);
            long del = db.delete(TABLE_GROUP_VIEW, KEY_GROUPID + "=?", new String[]{String.valueOf(eventid)});
            if (del > 0) {
                flag = true;
            }
            db.close();
        } else
            db.close();
        return flag;
    }
}
