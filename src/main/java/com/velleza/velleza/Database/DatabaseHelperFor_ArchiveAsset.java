/*
 * Stores archived asset records in the local SQLite table "archiveasset" through static methods.
 * Each method builds a DatabaseHelper, opens a writable database, runs one insert, query, update
 * or delete, and closes the database before returning. addtask writes a row from an AssetModel
 * plus loose values. The three query methods turn rows back into ViewAssetModel objects in a fixed
 * column order, and endtask sets a row's expire flag to "1". deletetask removes one row and
 * deleteTable removes all rows; no connection or cursor outlives a call, so the only state the
 * methods share is the table itself.
 */
package com.velleza.velleza.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Model.AssetModel;
import com.velleza.velleza.Model.ViewAssetModel;

import java.util.ArrayList;

public class DatabaseHelperFor_ArchiveAsset {
    /**
     * Table name; CREATE_TABLE_ARCHIVEASSET and every query here build their SQL from it, so
     * changing it changes which table all methods touch.
     */
    public static final String TABLE_ARCHIVE_VIEW2="archiveasset";
    /**
     * Primary key column; endtask and deletetask match rows on it, and the query methods read it
     * back as the model's int id.
     */
    public static final String KEY_ASSETID="id";
    /**
     * The query methods look columns up by these exact strings through getColumnIndexOrThrow,
     * which throws when a name is not found in the table.
     */
    private static final String KEY_ASSETNAME="assetname";
    private static final String KEY_ASSETSl="assetsl";
    private static final String KEY_MODELNUM="assetnum";
    private static final String KEY_ASSETPURCHASE="assetpurchase";
    private static final String KEY_ASSETDATESORT="assetdatesort";
    private static final String KEY_ASSETNOTIFICATION="assetnotification";
    private static final String KEY_ASSETEXPDATE="assetexpdate";
    private static final String KEY_ASSETNOTE="assetnote";
    private static final String KEY_GROUPID="taskgroupid";
    private static final String KEY_GROUPNAME="taskgroupnmae";
    /**
     * Expire flag column: endtask writes "1" here and gettaskOfflinebygrp keeps only rows where it
     * compares equal to 0.
     */
    private static final String KEY_EXPIREFLAG="expireflag";
    private static final String KEY_ASSETIMAGE="assetimage";


    /**
     * Because id is declared INTEGER PRIMARY KEY, SQLite assigns it when addtask leaves it out;
     * for example, the first row in an empty table gets id 1. The image bytes are kept as a BLOB
     * inside the row.
     */
    public static final String CREATE_TABLE_ARCHIVEASSET="CREATE TABLE " + TABLE_ARCHIVE_VIEW2+
            "("
            + KEY_ASSETID + " INTEGER PRIMARY KEY," + KEY_ASSETNAME + " TEXT,"+ KEY_ASSETSl + " TEXT," +
            KEY_MODELNUM + " TEXT,"+ KEY_ASSETPURCHASE + " INTEGER," +
            KEY_ASSETDATESORT + " TEXT," +KEY_ASSETNOTIFICATION + " TEXT,"+
            KEY_ASSETEXPDATE + " TEXT,"+ KEY_ASSETNOTE + " TEXT," +
            KEY_GROUPID + " TEXT," +KEY_GROUPNAME + " TEXT," +KEY_EXPIREFLAG + " TEXT," +KEY_ASSETIMAGE + " BLOB "+")";

    //INSERTING TASK INTO LOCAL DATABASE
    public static boolean addtask(Context context, AssetModel model, Integer datesort, String String4,
                                  String String5, String String7, String String8, String String9,
                                  byte[] assetimage)
    {
        // A fresh helper is made on every call, and the database opened from it is closed within
        // this method.
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase db =databaseHelper.getWritableDatabase();
        if(db!=null) {

            ContentValues values = new ContentValues();
            // Name, serial, model number, purchase value and expiry date come from the model. The
            // rest come from the loose parameters: String4 is the notification, String5 the note,
            // String7 and String8 the group id and name, String9 the expire flag, and assetimage
            // the BLOB.
            values.put(KEY_ASSETNAME, model.getAssetname());
            values.put(KEY_ASSETSl, model.getAssetslnum());
            values.put(KEY_MODELNUM, model.getAssetnum());
            values.put(KEY_ASSETPURCHASE, model.getAssetissuedate());
            values.put(KEY_ASSETDATESORT, datesort);
            values.put(KEY_ASSETNOTIFICATION, String4);
            values.put(KEY_ASSETEXPDATE, model.getAssetexpdate());
            values.put(KEY_ASSETNOTE, String5);
            values.put(KEY_GROUPID, String7);
            values.put(KEY_GROUPNAME, String8);
            values.put(KEY_EXPIREFLAG, String9);
            values.put(KEY_ASSETIMAGE, assetimage);

            long todo_id = db.insert(TABLE_ARCHIVE_VIEW2, null, values);
            // Closed before the result is checked, so both the success and the failure return
            // leave no open handle.
            db.close();

            if (todo_id > 0) {
                Log.d("databaseprofile", "task insert completed");
                return true;
            }
        }else{
            db.close();
            return false;
        }
        // Reached when insert returned -1, so the caller gets false.
        return false;
    }

    //GETTING TASK WHICH IS IN LOCAL DATABASE
    public static ArrayList<ViewAssetModel> gettaskOffline(Context context) {
        // Reads every row with no filter and maps each to a ViewAssetModel; an empty table yields
        // an empty list, not null.
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(context);
        ArrayList<ViewAssetModel> todoTitles = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if(db != null){
            String selectQuery = "SELECT * FROM "+TABLE_ARCHIVE_VIEW2;
            Cursor cursor = db.rawQuery(selectQuery,null);
            // moveToFirst returns false on an empty result, so the do-while body runs only when at
            // least one row exists; moveToNext ends the loop after the last row.
            if(cursor!=null && cursor.moveToFirst()){
                do{
                    // Arguments follow this order: id, name, serial, model number, purchase,
                    // notification, expiry date, note, group id, group name, expire flag, image.
                    // The datesort column is stored but not read back. Purchase is an INTEGER
                    // column fetched with getString, which returns SQLite's text form of the
                    // number.
                    ViewAssetModel todoTitle = new ViewAssetModel(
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
                            cursor.getBlob(cursor.getColumnIndexOrThrow(KEY_ASSETIMAGE))
                    );
                    todoTitles.add(todoTitle);
                }while(cursor.moveToNext());
            }
            // The cursor is closed before db.close(), so the database is not closed under a live
            // cursor.
            if(cursor!=null) cursor.close();
        }
        db.close();
        return todoTitles;
    }


    //GETTING ALL ROWS OF THE ARCHIVE TABLE
    public static ArrayList<ViewAssetModel> gettaskarchive(Context context) {
        // Runs the same unfiltered SELECT as gettaskOffline and maps rows the same way, so both
        // return the full table contents.
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(context);
        ArrayList<ViewAssetModel> savedtask = new ArrayList<>();
        SQLiteDatabase db =databaseHelper.getWritableDatabase();
        if(db!=null){
            String selecttask="SELECT * FROM "+TABLE_ARCHIVE_VIEW2;
            Cursor cursor = db.rawQuery(selecttask,null);

            if(cursor!=null&&cursor.moveToFirst()){
                do{
                    ViewAssetModel todoTitle = new ViewAssetModel(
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
                            cursor.getBlob(cursor.getColumnIndexOrThrow(KEY_ASSETIMAGE))
                    );
                    savedtask.add(todoTitle);
                }while(cursor.moveToNext());
            }
            if(cursor!=null) cursor.close();
        }
        db.close();
        return savedtask;
    }

    /**
     * Returns only rows whose group id equals groupid and whose expire flag compares equal to 0.
     * For example, after endtask("5") sets row 5's flag to "1", row 5 drops out of this list but
     * still appears in gettaskarchive.
     */
    public static ArrayList<ViewAssetModel> gettaskOfflinebygrp(Context context, String groupid) {
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(context);
        ArrayList<ViewAssetModel> offlinetask = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if(db != null){
            String selectQuery = "SELECT * FROM "+TABLE_ARCHIVE_VIEW2 +" WHERE "+" "+
                    KEY_GROUPID+"=?" +" AND "+ " "+ KEY_EXPIREFLAG+"=0";
            // groupid is bound as a parameter rather than concatenated into the SQL.
            // String.valueOf turns a null groupid into the text "null", which matches only a row
            // whose group id holds that text.
            Cursor cursor = db.rawQuery(selectQuery,new String[]{String.valueOf(groupid)});
            if(cursor!=null && cursor.moveToFirst()){
                do{
                    ViewAssetModel todoTitle = new ViewAssetModel(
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
                            cursor.getBlob(cursor.getColumnIndexOrThrow(KEY_ASSETIMAGE))
                    );
                    offlinetask.add(todoTitle);
                }while(cursor.moveToNext());
            }
            if(cursor!=null) cursor.close();
        }
        db.close();
        return offlinetask;
    }
    //DELETE ALL THE ITEM IN DATABASE TABLE
    public static void deleteTable(FragmentActivity activity) {
        // Removes every row with a plain DELETE but keeps the table and its schema, so addtask can
        // insert again right after.
        SQLiteDatabase db = new DatabaseHelper(activity).getWritableDatabase();
        db.execSQL("delete from "+TABLE_ARCHIVE_VIEW2);
        db.close();
    }

    /**
     * Marks one row ended by setting its expire flag to "1" instead of deleting it. Returns true
     * only when a row with that id existed; since id is the primary key, at most one row changes.
     */
    public static boolean endtask(Context context, String key) {
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if(db!=null){
            ContentValues values = new ContentValues();
            values.put(KEY_EXPIREFLAG,"1");
            // key is bound as text and compared to the INTEGER id column; the column's affinity
            // makes SQLite compare "7" as the number 7, so string keys match numeric ids.
            int todoupdate=db.update(TABLE_ARCHIVE_VIEW2,values, KEY_ASSETID+"=?" ,new String[]{String.valueOf(key)});
            db.close();
            return todoupdate >0;
        }
        db.close();
        return false;
    }



    /**
     * Deletes the row whose id equals id outright. Returns true only if a row was removed; an
     * unknown id deletes nothing and returns false.
     */
    public static boolean deletetask(Context context, String id) {
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if(db!=null){

            ContentValues values  = new ContentValues();
            values.put(KEY_ASSETID,id);

            int tododelete = db.delete(TABLE_ARCHIVE_VIEW2,KEY_ASSETID + "=?",new String[]{String.valueOf(id)});
            db.close();
            return tododelete >0;
        }
        db.close();
        return false;
    }
}
