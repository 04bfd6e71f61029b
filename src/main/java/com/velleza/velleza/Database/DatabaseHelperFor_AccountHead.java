/*
 * Static helpers for accountheadtable, which holds account head name, group, opening balance and
 * member id, with id as primary key. DatabaseHelper.onCreate runs CREATE_TABLE_ADDACCOUNT. Update,
 * balance lookup and both deletes match rows by account head name, not by id, so they affect every
 * row that shares a name. Each method opens its own DatabaseHelper connection and closes it before
 * returning.
 */
package com.velleza.velleza.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Model.AccountHeadModel;

import java.util.ArrayList;

public class DatabaseHelperFor_AccountHead {

    public static final String TABLE_ADDACCOUNTHEAD_VIEW = "accountheadtable";

    public static final String KEY_ACCOUNTID = "id";
    private static final String KEY_ACCOUNTHEAD = "accountheadname";
    private static final String KEY_ACCOUNTGROUP = "accountgroup";
    private static final String KEY_OPENINGBAL = "openingbalance";
    private static final String KEY_MEMBERID = "memberid";

    //ADDACCOUNTHEAD_ table create statement
    public static final String CREATE_TABLE_ADDACCOUNT = "CREATE TABLE "
            + TABLE_ADDACCOUNTHEAD_VIEW + "("
            + KEY_ACCOUNTID + " INTEGER PRIMARY KEY,"
            + KEY_ACCOUNTHEAD + " TEXT,"
            + KEY_ACCOUNTGROUP + " TEXT,"
            + KEY_OPENINGBAL + " INTEGER,"
            + KEY_MEMBERID + " TEXT" + ")";

    /**
     * Inserts the model's name, group and opening balance. The member id is always the fixed
     * literal shown. Returns true when the insert gives a positive row id.
     */
    public static Boolean addaccounthead(FragmentActivity context, AccountHeadModel accountHeadModel) {
        Boolean insflag = false;
        ContentValues values;

        DatabaseHelper mDbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        if (db != null) {

            values = new ContentValues();
            values.put(KEY_ACCOUNTHEAD, accountHeadModel.getAccounthead());
            values.put(KEY_ACCOUNTGROUP, accountHeadModel.getGroupname());
            values.put(KEY_OPENINGBAL, accountHeadModel.getOpeningbalance());
            values.put(KEY_MEMBERID, "123");

            long id = db.insert(TABLE_ADDACCOUNTHEAD_VIEW, null, values);
            if (id > 0) {
                Log.d("databaseprofile", "doc insert completed");
                insflag = true;
            }

            db.close();
        }
        return insflag;
    }

    //update account
    public static boolean updateacchead(Context context, String acc, String accgrp, String balc) {
        boolean updtflag = false;
        ContentValues values;
        DatabaseHelper myHelper = new DatabaseHelper(context);
        SQLiteDatabase db = myHelper.getWritableDatabase();

        if (db != null) {
            values = new ContentValues();
            values.put(KEY_OPENINGBAL, balc);
            long id = db.update(TABLE_ADDACCOUNTHEAD_VIEW, values, KEY_ACCOUNTHEAD + "= ?", new String[]{String.valueOf(acc)});

            if (id > 0) {
                updtflag = true;
            }

            db.close();
        }
        return updtflag;
    }

    /**
     * Reads the opening balance of the first row with that head name. It returns -1 when no row
     * matches, which keeps a missing account apart from a real balance of 0.
     */
    public static int getopeningbalnce(Context context1, String item) {

        int openBalc = 0;
        DatabaseHelper myHelper = new DatabaseHelper(context1);
        SQLiteDatabase db = myHelper.getWritableDatabase();

        if (db != null) {

            Cursor cursor = db.rawQuery(("SELECT " + KEY_OPENINGBAL + " FROM " + TABLE_ADDACCOUNTHEAD_VIEW + " where " + KEY_ACCOUNTHEAD + "=?"), new String[]{String.valueOf(item)});

            if (cursor.moveToFirst()) {
                openBalc = (cursor.getInt(0));
            } else
                openBalc = -1;

            cursor.close();
        }
        db.close();
        return openBalc;
    }

    /**
     * Returns all account heads sorted by name, ascending. The id column is not read into the
     * model. An empty table gives an empty list.
     */
    public static ArrayList<AccountHeadModel> getaccountheadOffline(Context context) {
        DatabaseHelper mDbHelper = new DatabaseHelper(context);
        ArrayList<AccountHeadModel> groupList = new ArrayList<>();
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        if (db != null) {
            String query = "SELECT * FROM " + TABLE_ADDACCOUNTHEAD_VIEW + " ORDER BY " + KEY_ACCOUNTHEAD + " ASC";
            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        AccountHeadModel accountHeadModel = new AccountHeadModel(
                                cursor.getString(cursor.getColumnIndexOrThrow(KEY_ACCOUNTHEAD))
                                , cursor.getString(cursor.getColumnIndexOrThrow(KEY_ACCOUNTGROUP))
                                , cursor.getInt(cursor.getColumnIndexOrThrow(KEY_OPENINGBAL))
                                , cursor.getString(cursor.getColumnIndexOrThrow(KEY_MEMBERID))
                        );
                        groupList.add(accountHeadModel);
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
        db.execSQL("delete from " + TABLE_ADDACCOUNTHEAD_VIEW); //delete all rows in a table
        db.close();

    }

    //delete account head
    public static boolean deleteacchead(Context context1, String item) {
        boolean delflag = false;
        DatabaseHelper databaseHelper = new DatabaseHelper(context1);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db != null) {

            long del = db.delete(TABLE_ADDACCOUNTHEAD_VIEW, KEY_ACCOUNTHEAD + "=?", new String[]{String.valueOf(item)});
            if (del > 0) {
                delflag = true;
            }
            db.close();
        }
        return delflag;
    }

    /**
     * Runs the same delete as deleteacchead through execSQL, which reports no row count. It
     * returns true once the statement runs without throwing, whether or not a row matched.
     */
    public static boolean deleteacnt(Context context1, String acc) {

        DatabaseHelper databaseHelper = new DatabaseHelper(context1);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        String sql = " DELETE  FROM " + TABLE_ADDACCOUNTHEAD_VIEW + " WHERE " + KEY_ACCOUNTHEAD + "=?";

        db.execSQL(sql, new Object[]{String.valueOf(acc)});
        if (db != null) {
            db.close();
            return sql != null;
        } else
            db.close();

        return false;
    }
}
