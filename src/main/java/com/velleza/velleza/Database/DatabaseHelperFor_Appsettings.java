/*
 * Stores app settings, a password and five email fields, in one SQLite table, and reads the
 * password back. Each call to appsettings inserts a new row, and getsetsettings reads every row
 * and builds its result from the last one the cursor visits. Both methods open their own
 * DatabaseHelper and close the database before returning.
 */
package com.velleza.velleza.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velleza.velleza.Model.SetModel;

public class DatabaseHelperFor_Appsettings {


    /**
     * The string values are the names in the stored schema; renaming them stops these queries from
     * finding data already saved.
     */
    public static final String TABLE_APPSETTINGS = "appsettings";
    public static final String KEY_SETTINGSID = "id";
    private static final String KEY_SETPASSWORD = "password";
    private static final String KEY_EMA1 = "u_ema1";
    private static final String KEY_EMA2 = "u_ema2";
    private static final String KEY_EMA3 = "u_ema3";
    private static final String KEY_EMA4 = "u_ema4";
    private static final String KEY_EMA5 = "u_ema5";

    public static final String CREATE_TABLE_SETTINGS = "CREATE TABLE " + TABLE_APPSETTINGS + "(" +
            KEY_SETTINGSID + " INTEGER PRIMARY KEY," +
            KEY_SETPASSWORD + " TEXT," +
            KEY_EMA1 + " TEXT," +
            KEY_EMA2 + " TEXT," +
            KEY_EMA3 + " TEXT," +
            KEY_EMA4 + " TEXT," +
            KEY_EMA5 + " TEXT )";

    public DatabaseHelperFor_Appsettings() {
    }

    /**
     * Inserts a new row with the model's password and the five emails; the id is left for SQLite
     * to assign. Earlier rows are not replaced, so repeated calls add more rows. Returns true only
     * when insert() gives a positive rowid; it returns -1 on failure.
     */
    public static boolean appsettings(Context context, SetModel setModel, String userid,String email1,String email2,String email3,String email4,String email5) {
        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase database = db.getWritableDatabase();
        if (database != null) {

            ContentValues values = new ContentValues();
            values.put(KEY_SETPASSWORD, setModel.getPassword());

            values.put(KEY_EMA1, email1);
            values.put(KEY_EMA2, email2);
            values.put(KEY_EMA3, email3);
            values.put(KEY_EMA4, email4);
            values.put(KEY_EMA5, email5);

            //Insert Row
            long result = database.insert(TABLE_APPSETTINGS, null, values);
            database.close();
            if (result > 0) {
                Log.d("databaseprofile", "insert completed");


                return true;
            } else {
                return false;
            }


        }
        database.close();
        return false;
    }

    /**
     * Returns null when the table is empty. Otherwise each row overwrites setModel1, so the
     * password comes from the last row the cursor visits. With no ORDER BY, the query itself does
     * not fix which row that is. Only the password column is read; the email columns are ignored.
     */
    public static SetModel getsetsettings(Context context) {
        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase database = db.getWritableDatabase();
        SetModel setModel1=null;
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_APPSETTINGS,null);
            if (cursor != null && cursor.moveToFirst()) {

                do {

                    setModel1 = new SetModel(

                            cursor .getString(cursor.getColumnIndexOrThrow(KEY_SETPASSWORD))
                    );


                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        }
        database.close();
        return setModel1;
    }
}
