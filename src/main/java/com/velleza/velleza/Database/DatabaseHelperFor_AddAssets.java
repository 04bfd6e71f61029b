/*
 * Stores asset records in the SQLite table assettable and reads them back. Each static method
 * opens its own writable database through DatabaseHelper and closes it before returning, so no
 * state is kept between calls and they can run in any order. addtask and updatetask copy an
 * AssetModel plus the extra arguments into ContentValues. gettaskOffline and gettaskOfflinebygrp
 * rebuild ViewAssetModel objects from rows whose expire flag is "0". getassetid reports the
 * largest id, and deletetask removes one row by id.
 */
package com.velleza.velleza.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velleza.velleza.Model.AssetModel;
import com.velleza.velleza.Model.ViewAssetModel;

import java.util.ArrayList;

/**
 * All members are static; callers pass a Context so each call can build its own DatabaseHelper and
 * database handle.
 */
public class DatabaseHelperFor_AddAssets {

    public static final String TABLE_ADDASSET_VIEW = "assettable";
    public static final String KEY_ASSETID = "id";
    private static final String KEY_ASSETNAME = "assetname";
    private static final String KEY_ASSETSl = "assetsl";
    private static final String KEY_MODELNUM = "assetnum";
    private static final String KEY_ASSETPURCHASE = "assetpurchase";
    private static final String KEY_ASSETDATESORT = "assetdatesort";
    private static final String KEY_ASSETNOTIFICATION = "assetnotification";
    private static final String KEY_ASSETEXPDATE = "assetexpdate";
    private static final String KEY_ASSETNOTE = "assetnote";
    private static final String KEY_GROUPID = "taskgroupid";
    private static final String KEY_GROUPNAME = "taskgroupnmae";
    private static final String KEY_EXPIREFLAG = "expireflag";
    private static final String KEY_ASSETIMAGE = "assetimage";

    /**
     * Every column named here must match the KEY_ constants that the read methods pass to
     * getColumnIndexOrThrow, which throws when a name is absent. Because id is an INTEGER PRIMARY
     * KEY, SQLite fills it in when an insert leaves it out.
     */
    public static final String CREATE_TABLE_ASSET = "CREATE TABLE "

            + TABLE_ADDASSET_VIEW + "("
            + KEY_ASSETID + " INTEGER PRIMARY KEY," + KEY_ASSETNAME + " TEXT,"
            + KEY_ASSETSl + " TEXT," + KEY_MODELNUM + " TEXT," + KEY_ASSETPURCHASE + " INTEGER,"
            + KEY_ASSETDATESORT + " TEXT," + KEY_ASSETNOTIFICATION + " TEXT," + KEY_ASSETEXPDATE + " TEXT,"
            + KEY_ASSETNOTE + " TEXT," + KEY_GROUPID + " TEXT," + KEY_GROUPNAME + " TEXT," + KEY_EXPIREFLAG + " TEXT,"
            + KEY_ASSETIMAGE + " BLOB " + ")";

    //insert
    public static boolean addtask(Context context, AssetModel task
            , Integer assetdatesort, String assetnotification , String assetnote, String groupid, String groupname,
                                  String expireflag, byte[] assetimage) {

        // The row is inserted without an id, so SQLite assigns one; the method returns true only
        // when that happens.
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        if (db != null) {


            ContentValues values = new ContentValues();
            values.put(KEY_ASSETNAME, task.getAssetname());
            values.put(KEY_ASSETSl, task.getAssetslnum());
            values.put(KEY_MODELNUM, task.getAssetnum());
            values.put(KEY_ASSETPURCHASE, task.getAssetissuedate());
            // assetdatesort is an Integer but the column has TEXT affinity, so SQLite stores its
            // text form; gettaskOffline later filters and orders on this stored text.
            values.put(KEY_ASSETDATESORT, assetdatesort);
            values.put(KEY_ASSETNOTIFICATION, assetnotification);
            values.put(KEY_ASSETEXPDATE, task.getAssetexpdate());
            values.put(KEY_ASSETNOTE, assetnote);
            values.put(KEY_GROUPID, groupid);
            values.put(KEY_GROUPNAME, groupname);
            // Both read methods return only rows whose flag is "0", so any other value here keeps
            // the new row out of both lists until updatetask resets it.
            values.put(KEY_EXPIREFLAG, expireflag);
            values.put(KEY_ASSETIMAGE, assetimage);

            // insert returns the new row id, or -1 on failure, so the positive test marks success.
            // The database is closed before the result is checked, so both outcomes leave it
            // closed.
            long users = db.insert(TABLE_ADDASSET_VIEW, null, values);
            db.close();
            if (users > 0) {
                Log.d("databaseprofile", "doc insert completed");;
            } else {
                return false;
            }

        } else {
            db.close();
            return false;
        }

        return true;
    }

    //get id of the last inserted asset
    public static int getassetid(Context context) {
        // Stays 0 when the table has no rows, so an empty table gives 0 rather than an exception.
        int id = 0;


        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        if (db != null) {

            // Sorting ids in descending order and keeping one row yields the largest id; for
            // example, with ids 3, 7 and 5 the result is 7. The long read from the cursor is then
            // narrowed to int.
            String selectQuery = "SELECT " + KEY_ASSETID + " FROM " + TABLE_ADDASSET_VIEW + " ORDER BY "
                    + KEY_ASSETID + " DESC limit 1 " ;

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
    public static ArrayList<ViewAssetModel> gettaskOffline(Context context){

        DatabaseHelper db1 = new DatabaseHelper(context);
        ArrayList<ViewAssetModel> assetList = new ArrayList<>();

        SQLiteDatabase db = db1.getWritableDatabase();
        if (db != null) {
            // expireflag has TEXT affinity, so the literal 0 is compared as '0' and matches the
            // "0" that updatetask writes. The bare "AND assetdatesort" is evaluated as a boolean,
            // so rows whose sort value is null or converts to zero are left out. The remaining
            // rows are ordered by that TEXT column, comparing strings in descending order.
            String selectQuery = "SELECT * FROM " + TABLE_ADDASSET_VIEW + " WHERE  " + KEY_EXPIREFLAG + "=" + 0
                    + " AND " + KEY_ASSETDATESORT + " ORDER BY " + KEY_ASSETDATESORT + " DESC " ;

            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    do {
                        // Columns are looked up by name, so their order in the table does not
                        // matter. assetdatesort is not passed to the model, and the INTEGER
                        // purchase value comes back through getString as its text form.
                        assetList.add(new ViewAssetModel(
                                        cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ASSETID)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_ASSETNAME)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_ASSETSl)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_MODELNUM)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_ASSETPURCHASE)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_ASSETNOTIFICATION)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_ASSETEXPDATE)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_ASSETNOTE)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPID)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPNAME)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_EXPIREFLAG)),
                                        cursor.getBlob(cursor.getColumnIndexOrThrow(KEY_ASSETIMAGE)))
                        );
                    } while (cursor.moveToNext());

                }


                cursor.close();
            }
        }

        db.close();

        return assetList;



    }


    //get offline by group
    public static ArrayList<ViewAssetModel> gettaskOfflinebygrp(Context context, String groupid){

        DatabaseHelper db1 = new DatabaseHelper(context);
        ArrayList<ViewAssetModel> assetList = new ArrayList<>();

        SQLiteDatabase db = db1.getWritableDatabase();
        if (db != null) {
            // Unlike gettaskOffline, the group id is bound as a parameter and no ORDER BY is
            // applied, so rows arrive in the order SQLite returns them. String.valueOf turns a
            // null groupid into the text "null", which then only matches rows stored with that
            // text.
            String selectQuery = "SELECT * FROM " + TABLE_ADDASSET_VIEW + " WHERE  " + KEY_GROUPID + "=?"
                    + " AND  " + KEY_EXPIREFLAG + "=" + 0;


            //cursor
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(groupid)});
            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    do {
                        assetList.add(new ViewAssetModel(
                                        cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ASSETID)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_ASSETNAME)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_ASSETSl)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_MODELNUM)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_ASSETPURCHASE)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_ASSETNOTIFICATION)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_ASSETEXPDATE)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_ASSETNOTE)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPID)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPNAME)),
                                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_EXPIREFLAG)),
                                        cursor.getBlob(cursor.getColumnIndexOrThrow(KEY_ASSETIMAGE)))
                        );
                    } while (cursor.moveToNext());

                }


                cursor.close();
            }
        }

        db.close();
        return assetList;



    }




    //update
    public static boolean updatetask(Context context, AssetModel task, Integer assetdatesort
            , String assetnotification ,int assetid, String groupid, String groupname,String assetnote, byte[] assetimage) {
        // String.valueOf on a byte array logs its type and identity hash, not its bytes.
        Log.d("fdf", String.valueOf(assetimage));

        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        if (db != null) {
            ContentValues values = new ContentValues();
            // The id is written back with the same value, so the key stays unchanged; the WHERE
            // clause below picks the row by that id.
            values.put(KEY_ASSETID, assetid);
            values.put(KEY_ASSETNAME, task.getAssetname());
            values.put(KEY_ASSETSl, task.getAssetslnum());
            values.put(KEY_MODELNUM, task.getAssetnum());
            values.put(KEY_ASSETPURCHASE, task.getAssetissuedate());
            values.put(KEY_ASSETDATESORT, assetdatesort);
            values.put(KEY_ASSETNOTIFICATION, assetnotification);
            values.put(KEY_ASSETEXPDATE, task.getAssetexpdate());
            values.put(KEY_ASSETNOTE, assetnote);
            values.put(KEY_GROUPID, groupid);
            values.put(KEY_GROUPNAME, groupname);
            // Every update forces the flag to "0", so an edited row shows up again in both read
            // methods whatever flag it had before.
            values.put(KEY_EXPIREFLAG, "0");
            values.put(KEY_ASSETIMAGE, assetimage);

            // update returns the number of rows changed, so false means no row had that id.
            int users = db.update(TABLE_ADDASSET_VIEW, values, KEY_ASSETID + "=" + assetid, null);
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
            values.put(KEY_ASSETID, id);

            // The id is bound as a parameter; delete returns the count of removed rows, so false
            // means nothing matched.
            long isInserted = db.delete(TABLE_ADDASSET_VIEW, KEY_ASSETID + "=?", new String[]{String.valueOf(id)});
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
