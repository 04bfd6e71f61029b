/*
 * Stores offers in a local SQLite table and reads them back, with each static method opening the
 * database through DatabaseHelper, running one statement and closing it. addoffer copies an
 * OfferModel into one row under the id the model carries, getassetid reports the highest id
 * stored, getofferOffline rebuilds every row as a ViewOfferModel, and deleteTable empties the
 * table. The column keys tie these together: values written by addoffer come back from
 * getofferOffline only through the same column names, so a change to one mapping must be matched
 * in the other.
 */
package com.velleza.velleza.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Model.OfferModel;
import com.velleza.velleza.Model.ViewOfferModel;

import java.util.ArrayList;

public class DatabaseHelperFor_AddOffer {

    private static final String KEY_OFFERIMAGE="offerimage";
    private static final String KEY_ENDDATE="enddate";
    private static final String KEY_DISPRICE="dprice";
    private static final String KEY_COUNTRY="country";
    private static final String KEY_STARTDATE="startdate";
    public static final String KEY_CUSID="cusid";
    public static final String KEY_OFFERID="id";
    private static final String KEY_OFFERTITLE="ofrtitle";
    private static final String KEY_OFFERDESC="odesc";
    public static final String TABLE_ADDOFFER="offertable";
    private static final String KEY_VENDORTEL="vendortel";
    private static final String KEY_VENDORCEL="vendorcel";
    private static final String KEY_VENDOREMAIL="email";
    private static final String KEY_VENDORPERSON="vendorper";
    private static final String KEY_SELLINGPRICE="sprice";

    /**
     * All columns are TEXT except the id, which doubles as the rowid, and startdate, whose INTEGER
     * affinity makes SQLite store number-like text such as "20" as the integer 20; getString still
     * hands it back as text.
     */
    public static final String CREATE_TABLE_OFFER = "CREATE TABLE "
            + TABLE_ADDOFFER + "(" + KEY_OFFERID + " INTEGER PRIMARY KEY,"+KEY_CUSID+" TEXT,"
            + KEY_COUNTRY + " TEXT,"+KEY_SELLINGPRICE+" TEXT," + KEY_DISPRICE +" TEXT,"  +KEY_STARTDATE + " INTEGER," +KEY_ENDDATE+" TEXT,"+KEY_VENDORTEL+" TEXT,"+KEY_VENDORCEL+" TEXT,"+KEY_VENDOREMAIL+" TEXT,"+KEY_VENDORPERSON+" TEXT,"+KEY_OFFERTITLE+" TEXT,"+KEY_OFFERDESC+" TEXT,"+KEY_OFFERIMAGE+" TEXT "+")";

    //-----------------------------------------------  Insert offer into local Db ------------------------------------------------------------------------------------//
    public static boolean addoffer(Context context, OfferModel om) {
        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase database = db.getWritableDatabase();
        if (database != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_OFFERID, om.getOfferid());
            contentValues.put(KEY_CUSID,om.getCusid());
            contentValues.put(KEY_COUNTRY,om.getCountry());
            contentValues.put(KEY_SELLINGPRICE,om.getSellingprice());
            contentValues.put(KEY_DISPRICE,om.getDisprice());
            contentValues.put(KEY_STARTDATE,om.getStartdate());
            contentValues.put(KEY_ENDDATE,om.getEnddate());
            contentValues.put(KEY_VENDORTEL,om.getVendortel());
            // The vendorcel, email and vendorper columns are filled from getSubof, getBookingfee
            // and getConvientfee, so what they hold follows those getters rather than the column
            // names; getofferOffline reads them back under the same keys.
            contentValues.put(KEY_VENDORCEL,om.getSubof());
            contentValues.put(KEY_VENDOREMAIL,om.getBookingfee());
            contentValues.put(KEY_VENDORPERSON,om.getConvientfee());
            contentValues.put(KEY_OFFERTITLE,om.getOtitle());
            contentValues.put(KEY_OFFERDESC,om.getOdesc());
            contentValues.put(KEY_OFFERIMAGE,om.getOimage());
            long rowInserted = database.insert(TABLE_ADDOFFER, null, contentValues);
            database.close();
            if (rowInserted > 0) {
                Log.d("databaseprofile", "doc insert completed");
                return true;
            }
        }
         else {
            database.close();
        }
        return false;
    }
    //-----------------------------------------------  Get OfferId from local Db ------------------------------------------------------------------------------------//
    public static int getassetid(Context context) {
        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase database = db.getWritableDatabase();
        int incrementValue = 0;
        if (database != null) {
            // Sorting by id descending and keeping one row reaches the maximum without reading the
            // rest of the table.
            String query = "SELECT " + KEY_OFFERID + " FROM " + TABLE_ADDOFFER +" ORDER BY id DESC limit 1 ";
            Cursor dta = database.rawQuery(query, null);
            if (dta != null && dta.moveToFirst()) {
                // The id is read as a long and narrowed to int for the return value.
                incrementValue = (int) dta.getLong(0);
            }
            if (dta != null) {
                dta.close();
            }
        }
        database.close();
        return incrementValue;
    }
    //-----------------------------------------------  Get offer details from local Db ------------------------------------------------------------------------------------//

    public static ArrayList<ViewOfferModel> getofferOffline(Context context) {
        DatabaseHelper db = new DatabaseHelper(context);
        ArrayList<ViewOfferModel> offlist = new ArrayList<ViewOfferModel>();
        String query = "SELECT * FROM " + TABLE_ADDOFFER ;
        SQLiteDatabase database = db.getWritableDatabase();
        if (database != null) {
            Cursor offlinedata = database.rawQuery(query, null);
            if (offlinedata != null && offlinedata.moveToFirst()) {
                do {
                    // Arguments are passed by position, so their order must match the
                    // ViewOfferModel constructor: the id is read as text, and the vendorcel column
                    // is read twice, for the eleventh and the fifteenth argument.
                    ViewOfferModel off = new ViewOfferModel(offlinedata.getString(offlinedata.getColumnIndexOrThrow(KEY_OFFERID)),
                            offlinedata.getString(offlinedata.getColumnIndexOrThrow(KEY_CUSID)),
                            offlinedata.getString(offlinedata.getColumnIndexOrThrow(KEY_COUNTRY)),
                            offlinedata.getString(offlinedata.getColumnIndexOrThrow(KEY_SELLINGPRICE)),
                            offlinedata.getString(offlinedata.getColumnIndexOrThrow(KEY_OFFERTITLE)),
                            offlinedata.getString(offlinedata.getColumnIndexOrThrow(KEY_OFFERDESC)),
                            offlinedata.getString(offlinedata.getColumnIndexOrThrow(KEY_DISPRICE)),
                            offlinedata.getString(offlinedata.getColumnIndexOrThrow(KEY_STARTDATE)),
                            offlinedata.getString(offlinedata.getColumnIndexOrThrow(KEY_ENDDATE)),
                            offlinedata.getString(offlinedata.getColumnIndexOrThrow(KEY_VENDORTEL)),
                            offlinedata.getString(offlinedata.getColumnIndexOrThrow(KEY_VENDORCEL)),
                            offlinedata.getString(offlinedata.getColumnIndexOrThrow(KEY_VENDOREMAIL)),
                            offlinedata.getString(offlinedata.getColumnIndexOrThrow(KEY_VENDORPERSON)),
                            offlinedata.getString(offlinedata.getColumnIndexOrThrow(KEY_OFFERIMAGE)),
                            offlinedata.getString(offlinedata.getColumnIndexOrThrow(KEY_VENDORCEL))
                    );
                    offlist.add(off);

                } while (offlinedata.moveToNext());

            }
            if (offlinedata != null) {
                offlinedata.close();
            }

        }
        // The cursor is already closed here, so only the database connection is left to release.
        database.close();
        return offlist;
    }

    //-----------------------------------------------  Delete Offer table ------------------------------------------------------------------------------------//
    public static void deleteTable(FragmentActivity activity) {
        DatabaseHelper db = new DatabaseHelper(activity);
        SQLiteDatabase database = db.getWritableDatabase();
        String deleteQuery = "delete from "+TABLE_ADDOFFER;
        // Removes every row but keeps the table and its schema. Like the read methods, this one
        // closes the database afterwards.
        database.execSQL(deleteQuery);
        database.close();
    }


}
