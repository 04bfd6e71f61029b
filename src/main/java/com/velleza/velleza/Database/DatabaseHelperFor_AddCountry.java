/*
 * Keeps a list of countries in the SQLite table addcountry, and each method opens its own writable
 * database through DatabaseHelper. addcountry inserts a name, code, currency and decimal value.
 * getCountryOffline returns every row as a CountryModel built from id, code and name. getcurrency
 * looks up the stored currency text for one country name, and deleteTable and deletetask clear the
 * table or remove one row by id.
 */
package com.velleza.velleza.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Model.CountryModel;

import java.util.ArrayList;

public class DatabaseHelperFor_AddCountry {
    public static final String TABLE_GROUP_VIEW = "addcountry";
    public static final String KEY_COUNTRYID = "id";
    private static final String KEY_COUNTRYCODE = "countrycode";
    private static final String KEY_COUNTRYNAME = "countryname";
    private static final String KEY_CURRENCY = "countrycurrency";
    private static final String KEY_DECIMAL = "countrydecimal";

    /**
     * Because id is an INTEGER PRIMARY KEY, SQLite assigns it when addcountry leaves it out. No
     * column is declared unique, so the same country name can be stored more than once.
     */
    public static final String CREATE_TABLE_COUNTRY = "CREATE TABLE "

            + TABLE_GROUP_VIEW + "("
            + KEY_COUNTRYID + " INTEGER PRIMARY KEY," + KEY_COUNTRYCODE  + " TEXT,"
            + KEY_COUNTRYNAME + " TEXT, " + KEY_CURRENCY + " TEXT, " + KEY_DECIMAL + " TEXT "   + ")";

    public static boolean addcountry(Context context, String countryname,
                                     String countrycode,String currency,String decimal) {

        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        if (db != null) {


            ContentValues values = new ContentValues();
            values.put(KEY_COUNTRYNAME, countryname);
            values.put(KEY_COUNTRYCODE, countrycode);
            values.put(KEY_CURRENCY, currency);
            values.put(KEY_DECIMAL, decimal);
            // insert returns the new row id, or -1 on failure, so only a positive id leads to
            // true.
            long users = db.insert(TABLE_GROUP_VIEW, null, values);
            db.close();
            if (users > 0) {
                Log.d("databaseprofile", "group insert completed");
            } else {
                return false;
            }

        } else {
            db.close();
            return false;
        }

        return true;
    }

    //get offline all
    public static ArrayList<CountryModel> getCountryOffline(Context context){

        DatabaseHelper db1 = new DatabaseHelper(context);
        ArrayList<CountryModel> groupList = new ArrayList<>();

        SQLiteDatabase db = db1.getWritableDatabase();
        if (db != null) {
            String selectQuery = "SELECT * FROM " + TABLE_GROUP_VIEW;

            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    do {
                        // Only id, code and name go into the model; the currency and decimal
                        // columns are stored but not read here. With no ORDER BY, the list follows
                        // the order in which SQLite returns the rows.
                        groupList.add(new CountryModel(
                                        cursor.getInt(cursor.getColumnIndexOrThrow(KEY_COUNTRYID)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_COUNTRYCODE)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_COUNTRYNAME))

                                )
                        );
                    } while (cursor.moveToNext());

                }
                cursor.close();


            }
        }

        db.close();
        return groupList;



    }

    public static String getcurrency(Context context, String countryname) {


        // Returned unchanged when no row has this name, so callers get an empty string rather than
        // null.
        String currencyCode="";
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        if (db != null) {
            String selectQuery = "SELECT " +
                    KEY_CURRENCY +
                    " FROM " + TABLE_GROUP_VIEW+ " where "+KEY_COUNTRYNAME+"=?";

            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(countryname)});
            // Only the first matching row is read. With duplicate names the query sets no order,
            // so which row's currency is returned is left to SQLite.
            if (cursor.moveToFirst()) {

                currencyCode=cursor.getString(0);

            }
            cursor.close();
        }
        db.close();

        return currencyCode;
    }

    public static void deleteTable(FragmentActivity activity) {

        SQLiteDatabase db = new DatabaseHelper(activity).getWritableDatabase();
        // Removes every row but keeps the table, so later calls to addcountry need no schema step.
        db.execSQL("delete from "+ "addcountry");

    }

    //delete
    public static boolean deletetask(Context context, String id) {

        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        if (db != null) {
            ContentValues values = new ContentValues();
            values.put(KEY_COUNTRYID, id);

            // delete returns the number of removed rows, so false means no country had that id.
            long isInserted = db.delete(TABLE_GROUP_VIEW, KEY_COUNTRYID + "=?", new String[]{String.valueOf(id)});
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
