/*
 * Keeps archived document records in the SQLite table "archivedoc" in the same way as the asset
 * archive. Each static method builds its own DatabaseHelper, opens the database writable, runs one
 * statement and closes it. addtask flattens a DocModel and extra values into a row. gettaskOffline
 * and gettaskarchive return every row, and gettaskOfflinebygrp returns only one group's unended
 * rows, all as ViewDocModel lists. endtask flips the expire flag to "1", while deletetask and
 * deleteTable remove one row or all; nothing is cached between calls, so the table and the
 * column-name constants are the only shared state.
 */
package com.velleza.velleza.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Model.DocModel;
import com.velleza.velleza.Model.ViewDocModel;

import java.util.ArrayList;

public class DatabaseHelperFor_Archivedoc {
    /**
     * Table name used by the CREATE statement and by every method, so all reads and writes in this
     * class go to this one table.
     */
    public static final String TABLE_ARCHIVE_VIEW1="archivedoc";
    /**
     * Primary key column; endtask and deletetask select rows on it, and the queries read it back
     * with getInt.
     */
    public static final String KEY_DOCID="id";
    private static final String KEY_DOCNAME="docname";
    private static final String KEY_DOCNUM="docnum";
    private static final String KEY_DOCISSUE="docissue";
    private static final String KEY_DOCDATESORT="docdatesort";
    private static final String KEY_DOCNOTIFICATION="docnotification";
    private static final String KEY_DOCDATE="docexpdate";
    private static final String KEY_DOCNOTE="docnote";
    private static final String KEY_GROUPID="taskgroupid";
    private static final String KEY_GROUPNAME="taskgroupnmae";
    /**
     * Written as "1" by endtask; gettaskOfflinebygrp returns only rows where this compares equal
     * to 0, so it separates active documents from ended ones.
     */
    private static final String KEY_EXPIREFLAG="expireflag";
    private static final String KEY_DOCIMAGE="docimage";
    private static final String KEY_TASKTIME="tasktime";

    /**
     * The id column is INTEGER PRIMARY KEY, so SQLite assigns it when addtask omits it; a row
     * inserted into a table whose highest id is 4 normally gets 5. The image is stored inline as a
     * BLOB.
     */
    public static final String CREATE_TABLE_ARCHIVEDOC="CREATE TABLE " + TABLE_ARCHIVE_VIEW1+
            "("
            + KEY_DOCID + " INTEGER PRIMARY KEY," + KEY_DOCNAME + " TEXT,"+ KEY_DOCNUM + " TEXT," +
            KEY_DOCISSUE + " INTEGER,"+ KEY_DOCDATESORT + " TEXT," +KEY_DOCNOTIFICATION + " TEXT,"+
            KEY_DOCDATE + " TEXT,"+ KEY_DOCNOTE + " TEXT,"
            + KEY_GROUPID + " TEXT," +KEY_GROUPNAME + " TEXT," +
            KEY_EXPIREFLAG + " TEXT," +KEY_DOCIMAGE + " BLOB "+")";

    //INSERTING TASK INTO LOCAL DATABASE
    public static boolean addtask(Context context, DocModel model, Integer datesort, String String4, String String5, String String7, String String8, String String9, byte[] docimage)
    {
        // Each call opens its own helper and database handle and closes the handle before
        // returning.
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase db =databaseHelper.getWritableDatabase();
        if(db!=null) {

            ContentValues values = new ContentValues();
            // Name, number, issue date and expiry come from the DocModel. String4 fills the
            // notification column, String5 the note, String7 and String8 the group id and name,
            // String9 the expire flag, and docimage the BLOB.
            values.put(KEY_DOCNAME, model.getDocknmae());
            values.put(KEY_DOCNUM, model.getDocnum());
            values.put(KEY_DOCISSUE, model.getDocissudate());
            // datesort is an Integer put into a TEXT column, so SQLite stores it as text; for
            // example, 20 is kept as "20".
            values.put(KEY_DOCDATESORT, datesort);
            values.put(KEY_DOCNOTIFICATION, String4);
            values.put(KEY_DOCDATE, model.getDocexpdate());
            values.put(KEY_DOCNOTE, String5);
            values.put(KEY_GROUPID, String7);
            values.put(KEY_GROUPNAME, String8);
            values.put(KEY_EXPIREFLAG, String9);
            values.put(KEY_DOCIMAGE, docimage);

            // SQLiteDatabase.insert yields the new row id, or -1 after a failed insert, so only a
            // positive id counts as success below.
            long todo_id = db.insert(TABLE_ARCHIVE_VIEW1, null, values);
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
    public static ArrayList<ViewDocModel> gettaskOffline(Context context) {
        // Returns every archived document with no WHERE clause; an empty table gives an empty
        // list.
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(context);
        ArrayList<ViewDocModel> todoTitles = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if(db != null){
            String selectQuery = "SELECT * FROM "+TABLE_ARCHIVE_VIEW1;
            Cursor cursor = db.rawQuery(selectQuery,null);
            // The loop is skipped when the result has no rows, and moveToNext ends it after the
            // last row.
            if(cursor!=null && cursor.moveToFirst()){
                do{
                    // Constructor arguments are id, name, number, issue, notification, expiry,
                    // note, group id, group name, expire flag and image, and the datesort column
                    // is not read back. Issue is an INTEGER column read through getString as text.
                    ViewDocModel todoTitle = new ViewDocModel(
                            cursor.getInt(cursor.getColumnIndexOrThrow(KEY_DOCID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_DOCNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_DOCNUM)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_DOCISSUE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_DOCNOTIFICATION)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_DOCDATE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_DOCNOTE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_EXPIREFLAG)),
                            cursor.getBlob(cursor.getColumnIndexOrThrow(KEY_DOCIMAGE))
                    );
                    todoTitles.add(todoTitle);
                }while(cursor.moveToNext());
            }
            // Closing the cursor before the database releases it while its connection is still
            // open.
            if(cursor!=null) cursor.close();
        }
        db.close();
        return todoTitles;
    }


    //GETTING ALL ROWS OF THE ARCHIVE TABLE
    public static ArrayList<ViewDocModel> gettaskarchive(Context context) {
        // Same query and mapping as gettaskOffline, so both return the full table contents.
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(context);
        ArrayList<ViewDocModel> savedtask = new ArrayList<>();
        SQLiteDatabase db =databaseHelper.getWritableDatabase();
        if(db!=null){
            String selecttask="SELECT * FROM "+TABLE_ARCHIVE_VIEW1;
            Cursor cursor = db.rawQuery(selecttask,null);

            if(cursor!=null&&cursor.moveToFirst()){
                do{
                    ViewDocModel todoTitle = new ViewDocModel(
                            cursor.getInt(cursor.getColumnIndexOrThrow(KEY_DOCID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_DOCNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_DOCNUM)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_DOCISSUE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_DOCNOTIFICATION)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_DOCDATE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_DOCNOTE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_EXPIREFLAG)),
                            cursor.getBlob(cursor.getColumnIndexOrThrow(KEY_DOCIMAGE))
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
     * Filters to one group's rows whose expire flag equals 0. Once a document is passed to
     * endtask, its flag reads "1", so this method omits it while gettaskarchive still returns it.
     */
    public static ArrayList<ViewDocModel> gettaskOfflinebygrp(Context context,String groupid) {
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(context);
        ArrayList<ViewDocModel> offlinetask = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if(db != null){
            String selectQuery = "SELECT * FROM "+TABLE_ARCHIVE_VIEW1 +" WHERE "+" "+
                    KEY_GROUPID+"=?" +" AND "+ " "+ KEY_EXPIREFLAG+"=0";
            // The group id goes in as a bound argument; a null groupid becomes the string "null"
            // through String.valueOf.
            Cursor cursor = db.rawQuery(selectQuery,new String[]{String.valueOf(groupid)});
            if(cursor!=null && cursor.moveToFirst()){
                do{
                    ViewDocModel todoTitle = new ViewDocModel(
                            cursor.getInt(cursor.getColumnIndexOrThrow(KEY_DOCID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_DOCNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_DOCNUM)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_DOCISSUE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_DOCNOTIFICATION)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_DOCDATE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_DOCNOTE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPID)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_GROUPNAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(KEY_EXPIREFLAG)),
                            cursor.getBlob(cursor.getColumnIndexOrThrow(KEY_DOCIMAGE))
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
        // Clears all rows with DELETE but keeps the table, so later addtask calls still work.
        SQLiteDatabase db = new DatabaseHelper(activity).getWritableDatabase();
        db.execSQL("delete from "+TABLE_ARCHIVE_VIEW1);
        db.close();
    }
    /**
     * Ends a document without deleting it by setting the expire flag to "1" on the row whose id
     * equals key. Returns true when a row changed and false for an unknown id.
     */
    public static boolean endtask(Context context, String key) {
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if(db!=null){
            ContentValues values = new ContentValues();
            values.put(KEY_EXPIREFLAG,"1");
            // The bound key is text; the INTEGER affinity of the id column makes SQLite compare
            // "12" as the number 12.
            int todoupdate=db.update(TABLE_ARCHIVE_VIEW1,values,KEY_DOCID+"=?",new String[]{String.valueOf(key)});
            db.close();
            return todoupdate >0;
        }
        db.close();
        return false;
    }



    /**
     * Deletes the row with this id outright and returns true when a row was removed.
     */
    public static boolean deletetask(Context context, String id) {
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if(db!=null){

            ContentValues values  = new ContentValues();
            values.put(KEY_DOCID,id);

            int tododelete = db.delete(TABLE_ARCHIVE_VIEW1,KEY_DOCID + "=?",new String[]{String.valueOf(id)});
            db.close();
            return tododelete >0;
        }
        db.close();
        return false;
    }
}
