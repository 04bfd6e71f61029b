/*
 * Caches one hospital profile in the SQLite table "hospitaldetails", which has six TEXT columns
 * and no declared key. addproflie appends a row from a HospitalDetails_Model, getProfileOffline
 * rebuilds one model from the table, and deleteTable empties it. Each call opens and closes its
 * own database through DatabaseHelper. Rows are only ever added, never replaced, so emptying the
 * table before adding keeps the cached profile to a single record.
 */
package com.velleza.velleza.Database;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velleza.velleza.Model.HospitalDetails_Model;

public class DatabaseHelperFor_HospitalDetails {

    //Table Names
    public static final String TABLE_HOSPITAL_VIEW = "hospitaldetails";

    // Common column names
    private static final String KEY_HOSPITAL_AUTHID = "authid";
    private static final String KEY_HOSPITAL_DATABASEURL = "databseurl";
    private static final String KEY_HOSPITAL_CODE = "hoscode";
    private static final String KEY_HOSPITAL_USERNAME = "username";
    private static final String KEY_HOSPITAL_BOOKINGFEE = "bookingfee";
    private static final String KEY_HOSPITAL_APPBOOKINGFEE = "appbookingfee";


    // Table Create Statements
    // HospitalDetails table create statement
    public static final String CREATE_TABLE_HOSPITAL_VIEW = "CREATE TABLE " + TABLE_HOSPITAL_VIEW
            + "(" + KEY_HOSPITAL_AUTHID + " TEXT,"
            + KEY_HOSPITAL_DATABASEURL + " TEXT,"
            + KEY_HOSPITAL_CODE + " TEXT,"
            + KEY_HOSPITAL_USERNAME + " TEXT,"
            + KEY_HOSPITAL_BOOKINGFEE + " TEXT,"
            + KEY_HOSPITAL_APPBOOKINGFEE + " TEXT "
            + ")";


    /**
     * Stores all six model fields in one new row. insert returns -1 on failure and a rowid
     * starting at 1 on success, which the "> 0" check relies on.
     */
    public static boolean addproflie(Context context, HospitalDetails_Model hospitalDetails_model) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db1 = dbHelper.getWritableDatabase();
        if (db1!= null) {
            ContentValues data = new ContentValues();
            data.put(KEY_HOSPITAL_AUTHID, hospitalDetails_model.getAuthcode());
            data.put(KEY_HOSPITAL_DATABASEURL, hospitalDetails_model.getDatabaseurl());
            data.put(KEY_HOSPITAL_CODE, hospitalDetails_model.getHospital_code());
            data.put(KEY_HOSPITAL_USERNAME, hospitalDetails_model.getUsername());
            data.put( KEY_HOSPITAL_BOOKINGFEE,hospitalDetails_model.getBookingfee());
            data.put(KEY_HOSPITAL_APPBOOKINGFEE, hospitalDetails_model.getBookingapp_fee());

            // Inserting Row
            Long rowId = db1.insert(TABLE_HOSPITAL_VIEW, null, data);
            // The database is closed before the result is checked, because only the returned rowid
            // is needed afterwards.
            db1.close();
            if (rowId > 0) {
                Log.d("databaseprofile", "hospital insert completed");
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
     * Returns null for an empty table. Otherwise each loop pass overwrites the model, so the last
     * row the cursor yields is returned; with no ORDER BY, that order is SQLite's scan order.
     */
    public static HospitalDetails_Model getProfileOffline(Context context) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db1 = dbHelper.getWritableDatabase();
        HospitalDetails_Model hospitalDetails_model = null;
        if(db1!=null) {
            String selectQuery = "SELECT * FROM " + TABLE_HOSPITAL_VIEW;
            Cursor c = db1.rawQuery(selectQuery, null);

            // looping through all rows; the last one wins
            if (c != null && c.moveToFirst()) {
                do {
                    // Columns are passed in the same order addproflie writes them, ending with the
                    // app booking fee.
                    hospitalDetails_model = new HospitalDetails_Model(c.getString(c.getColumnIndexOrThrow(KEY_HOSPITAL_AUTHID)),
                            c.getString(c.getColumnIndexOrThrow(KEY_HOSPITAL_DATABASEURL)),
                            c.getString(c.getColumnIndexOrThrow(KEY_HOSPITAL_CODE)),
                            c.getString(c.getColumnIndexOrThrow(KEY_HOSPITAL_USERNAME)),
                            c.getString(c.getColumnIndexOrThrow(KEY_HOSPITAL_BOOKINGFEE)),
                            c.getString(c.getColumnIndexOrThrow(KEY_HOSPITAL_APPBOOKINGFEE)));


                } while (c.moveToNext());
            }
            // The cursor is closed before the database, also when the table was empty.
            if (c != null) {
                c.close();
            }

        }
        db1.close();
        return hospitalDetails_model;


    }
    /**
     * Takes an Activity, which is a Context, and deletes every row while keeping the table for
     * later inserts.
     */
    public static void  deleteTable(Activity activity) {
        DatabaseHelper dbHelper = new DatabaseHelper(activity);
        SQLiteDatabase db1 = dbHelper.getWritableDatabase();
        db1.execSQL("delete from "+ TABLE_HOSPITAL_VIEW);
        db1.close();

    }
}
