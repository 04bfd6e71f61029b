/*
 * Caches clinic details in the SQLite table "clinicdetails", where every column is TEXT and there
 * is no declared key. addclinic appends a row built from a ClinicModel, getClinicOffline turns the
 * table back into a single ClinicModel, and deleteTable empties it. Each method opens and closes
 * its own database through DatabaseHelper. Because inserts never replace earlier rows, a caller
 * that wants exactly one stored record has to empty the table before adding.
 */
package com.velleza.velleza.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Model.ClinicModel;

public class DatabaseHelperFor_ClinicDetails {


    //Table Names
    public static final String TABLE_CLINIC_VIEW = "clinicdetails";

    // Common column names
    private static final String KEY_CLINIC_AUTHID = "authid";
    /**
     * Several column names match those in the hospital table, but they belong to a separate table,
     * so the two never conflict.
     */
    private static final String KEY_CLINIC_DATABASEURL = "databseurl";
    private static final String KEY_CLINIC_CODE = "hoscode";
    private static final String KEY_CLINIC_USERNAME = "username";
    private static final String KEY_CLINIC_BOOKINGFEE = "bookingfee";
    private static final String KEY_CLINIC_CUSID = "clinic_cusid";
    private static final String KEY_CLINIC_NAME = "clinic_name";
    private static final String KEY_CLINHID_id = "clinichsid";
    private static final String KEY_CLINIC_APPBOOKINGFEE = "appbookingfee";

    // Table Create Statements

    public static final String CREATE_TABLE_ClINIC_VIEW = "CREATE TABLE " + TABLE_CLINIC_VIEW
            + "(" + KEY_CLINIC_AUTHID + " TEXT,"
            + KEY_CLINIC_DATABASEURL + " TEXT,"
            + KEY_CLINIC_CODE + " TEXT,"
            + KEY_CLINIC_USERNAME + " TEXT,"
            + KEY_CLINIC_BOOKINGFEE + " TEXT,"
            + KEY_CLINIC_CUSID + " TEXT,"
            + KEY_CLINIC_NAME + " TEXT,"
            + KEY_CLINHID_id + " TEXT,"
            + KEY_CLINIC_APPBOOKINGFEE +" TEXT "
            + ")";



    /**
     * Copies every ClinicModel getter into a new row. Without a declared key, SQLite still gives
     * each row a rowid starting at 1 and returns -1 on failure, so "> 0" means the insert
     * succeeded.
     */
    public static boolean addclinic(Context context, ClinicModel clinicModel) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db1 = dbHelper.getWritableDatabase();
        if (db1!= null) {
            ContentValues data = new ContentValues();
            data.put(KEY_CLINIC_AUTHID, clinicModel.getClinic_auid());
            data.put(KEY_CLINIC_DATABASEURL, clinicModel.getClinic_dataurl());
            data.put(KEY_CLINIC_CODE, clinicModel.getClinic_code());
            data.put(KEY_CLINIC_USERNAME, clinicModel.getClinic_uname());
            data.put( KEY_CLINIC_BOOKINGFEE,clinicModel.getClinic_bokfe());
            data.put(KEY_CLINIC_CUSID, clinicModel.getClinic_cusid());
            data.put(KEY_CLINIC_NAME, clinicModel.getClinic_name());
            data.put(KEY_CLINHID_id, clinicModel.getClinic_hsid());
            data.put(KEY_CLINIC_APPBOOKINGFEE, clinicModel.getClinic_appfee());


            // Inserting Row
            Long rowId = db1.insert(TABLE_CLINIC_VIEW, null, data);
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
     * Returns null when the table is empty. With several rows, each loop pass replaces
     * clinicModel, so the result is the last row the cursor yields. The query has no ORDER BY, so
     * that order is SQLite's scan order; for example, after two addclinic calls without
     * deleteTable, only one of the two rows comes back.
     */
    public static ClinicModel getClinicOffline(Context context) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db1 = dbHelper.getWritableDatabase();
        ClinicModel clinicModel = null;
        if(db1!=null) {
            String selectQuery = "SELECT * FROM " + TABLE_CLINIC_VIEW;
            Cursor c = db1.rawQuery(selectQuery, null);

            // looping through all rows; the last one wins
            if (c != null && c.moveToFirst()) {
                do {
                    // Columns are passed in the ClinicModel constructor order, which matches the
                    // order used in addclinic.
                    clinicModel = new ClinicModel(c.getString(c.getColumnIndexOrThrow(KEY_CLINIC_AUTHID)),
                            c.getString(c.getColumnIndexOrThrow(KEY_CLINIC_DATABASEURL)),
                            c.getString(c.getColumnIndexOrThrow(KEY_CLINIC_CODE)),
                            c.getString(c.getColumnIndexOrThrow(KEY_CLINIC_USERNAME)),
                            c.getString(c.getColumnIndexOrThrow(KEY_CLINIC_BOOKINGFEE)),
                            c.getString(c.getColumnIndexOrThrow(KEY_CLINIC_CUSID)),
                            c.getString(c.getColumnIndexOrThrow(KEY_CLINIC_NAME)),
                            c.getString(c.getColumnIndexOrThrow(KEY_CLINHID_id)),
                            c.getString(c.getColumnIndexOrThrow(KEY_CLINIC_APPBOOKINGFEE)));




                } while (c.moveToNext());
            }
            // The cursor is closed before the database, also on the empty-table path.
            if (c != null) {
                c.close();
            }

        }
        db1.close();
        return clinicModel;


    }

    /**
     * Removes all rows but keeps the table, so addclinic can be called right afterwards.
     */
    public static void  deleteTable(FragmentActivity activity) {
        DatabaseHelper dbHelper = new DatabaseHelper(activity);
        SQLiteDatabase db1 = dbHelper.getWritableDatabase();
        db1.execSQL("delete from "+ TABLE_CLINIC_VIEW);
        db1.close();

    }
}
