/*
 * Stores document records in the SQLite table doctable and reads them back. Each static method
 * opens its own writable database through DatabaseHelper and closes it, so no state is shared
 * between calls. addtask and updatetask copy a DocModel plus extra arguments into ContentValues,
 * and getdocid reports the largest id. gettaskOffline and gettaskOfflinebygrp rebuild ViewDocModel
 * objects from rows whose expire flag is "0". deleteTable clears the table and deletetask removes
 * one row by id.
 */
package com.velleza.velleza.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Model.DocModel;
import com.velleza.velleza.Model.ViewDocModel;

import java.util.ArrayList;

public class DatabaseHelperFor_AddDoc {
    public static final String TABLE_ADDDOC_VIEW = "doctable";

    public static final String KEY_DOCID = "id";
    private static final String KEY_DOCNAME = "docname";
    private static final String KEY_DOCNUM = "docnum";
    private static final String KEY_DOCISSUE = "docissue";
    private static final String KEY_DOCDATESORT = "docdatesort";
    private static final String KEY_DOCNOTIFICATION = "docnotification";
    private static final String KEY_DOCDATE = "docexpdate";
    private static final String KEY_DOCNOTE = "docnote";
    private static final String KEY_GROUPID = "taskgroupid";
    private static final String KEY_GROUPNAME = "taskgroupnmae";
    private static final String KEY_EXPIREFLAG = "expireflag";
    private static final String KEY_DOCIMAGE = "docimage";

    /**
     * These column names must match the KEY_ constants given to getColumnIndexOrThrow in the read
     * methods, which throws if one is missing. Because id is an INTEGER PRIMARY KEY, SQLite fills
     * it in on insert.
     */
    public static final String CREATE_TABLE_DOC = "CREATE TABLE "

            + TABLE_ADDDOC_VIEW + "("
            + KEY_DOCID + " INTEGER PRIMARY KEY," + KEY_DOCNAME  + " TEXT,"
            + KEY_DOCNUM + " TEXT," + KEY_DOCISSUE + " INTEGER," + KEY_DOCDATESORT + " TEXT,"
            + KEY_DOCNOTIFICATION + " TEXT," + KEY_DOCDATE + " TEXT," + KEY_DOCNOTE + " TEXT,"
            + KEY_GROUPID + " TEXT," + KEY_GROUPNAME + " TEXT," + KEY_EXPIREFLAG + " TEXT,"
            + KEY_DOCIMAGE + " BLOB " + ")";


    //insert
    public static boolean addtask(Context context, DocModel task
            , Integer docdatesort, String docnotification , String docnote, String groupid, String groupname,
                                  String expireflag, byte[] docimage) {

        // The row is inserted without an id, so SQLite assigns one. The method returns true only
        // when insert yields a positive row id.
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        if (db != null) {


            ContentValues values = new ContentValues();
            values.put(KEY_DOCNAME, task.getDocknmae());
            values.put(KEY_DOCNUM, task.getDocnum());
            values.put(KEY_DOCISSUE, task.getDocissudate());
            // The Integer sort key lands in a TEXT column, so it is stored as text; gettaskOffline
            // filters and orders on it.
            values.put(KEY_DOCDATESORT, docdatesort);
            values.put(KEY_DOCNOTIFICATION, docnotification);
            values.put(KEY_DOCDATE, task.getDocexpdate());
            values.put(KEY_DOCNOTE, docnote);
            values.put(KEY_GROUPID, groupid);
            values.put(KEY_GROUPNAME, groupname);
            // Rows are listed by both read methods only while this flag is "0".
            values.put(KEY_EXPIREFLAG, expireflag);
            values.put(KEY_DOCIMAGE, docimage);

            // insert returns -1 on failure, so the positive test separates success from failure.
            // The database is closed before the check on both paths.
            long users = db.insert(TABLE_ADDDOC_VIEW, null, values);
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

    //get id of the last inserted document
    public static int getdocid(Context context) {
        // Stays 0 when the table is empty.
        int id = 0;


        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        if (db != null) {

            // A descending sort on id limited to one row gives the largest id; for example, with
            // ids 2, 9 and 4 it returns 9. The value is narrowed from long to int.
            String selectQuery = "SELECT " + KEY_DOCID + " FROM " + TABLE_ADDDOC_VIEW + " ORDER BY "
                    + KEY_DOCID + " DESC limit 1 " ;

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
    public static ArrayList<ViewDocModel> gettaskOffline(Context context){

        DatabaseHelper db1 = new DatabaseHelper(context);
        ArrayList<ViewDocModel> docList = new ArrayList<>();

        SQLiteDatabase db = db1.getWritableDatabase();
        if (db != null) {
            // The TEXT column expireflag turns the literal 0 into '0', matching the "0" written by
            // updatetask. The bare "AND docdatesort" is evaluated as a boolean, so rows whose sort
            // value is null or converts to zero are excluded. The rest are ordered by that TEXT
            // column as strings, in descending order.
            String selectQuery = "SELECT * FROM " + TABLE_ADDDOC_VIEW + " WHERE  " + KEY_EXPIREFLAG + "=" + 0
                    + " AND " + KEY_DOCDATESORT + " ORDER BY " + KEY_DOCDATESORT + " DESC " ;

            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    do {
                        // Lookups are by column name, so the order of columns in the table is
                        // irrelevant. docdatesort is not passed to the model, and the INTEGER
                        // issue date comes back as text through getString.
                        docList.add(new ViewDocModel(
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
                                        cursor.getBlob(cursor.getColumnIndexOrThrow(KEY_DOCIMAGE)))
                        );
                    } while (cursor.moveToNext());

                }
                cursor.close();


            }
        }

        db.close();

        return docList;



    }




    //get offline by group
    public static ArrayList<ViewDocModel> gettaskOfflinebygrp(Context context, String groupid){

        DatabaseHelper db1 = new DatabaseHelper(context);
        ArrayList<ViewDocModel> docList = new ArrayList<>();

        SQLiteDatabase db = db1.getWritableDatabase();
        if (db != null) {
            // The group id is bound as a parameter, and no ORDER BY is applied here.
            // String.valueOf turns a null groupid into the text "null".
            String selectQuery = "SELECT * FROM " + TABLE_ADDDOC_VIEW + " WHERE  " + KEY_GROUPID + "=?"
                    + " AND  " + KEY_EXPIREFLAG + "=" + 0;


            //cursor
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(groupid)});
            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    do {
                        docList.add(new ViewDocModel(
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
                                        cursor.getBlob(cursor.getColumnIndexOrThrow(KEY_DOCIMAGE)))
                        );
                    } while (cursor.moveToNext());

                }
                cursor.close();


            }
        }

        db.close();
        return docList;



    }



    public static void deleteTable(FragmentActivity activity) {

        SQLiteDatabase db = new DatabaseHelper(activity).getWritableDatabase();
        // Removes every row, keeps the table, and closes the handle afterwards.
        db.execSQL("delete from "+ "doctable");
        db.close();

    }
    //update
    public static boolean updatetask(Context context, DocModel task, Integer docdatesort
            , String docnotification ,int docid, String groupid, String groupname,String docnote, byte[] docimage) {
        // Logs the array's type and identity hash, not its contents.
        Log.d("fdf", String.valueOf(docimage));

        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        if (db != null) {
            ContentValues values = new ContentValues();
            // The id is written back with the same value, so the key stays as matched by the WHERE
            // clause.
            values.put(KEY_DOCID, docid);
            values.put(KEY_DOCNAME, task.getDocknmae());
            values.put(KEY_DOCNUM, task.getDocnum());
            values.put(KEY_DOCISSUE, task.getDocissudate());
            values.put(KEY_DOCDATESORT, docdatesort);
            values.put(KEY_DOCNOTIFICATION, docnotification);
            values.put(KEY_DOCDATE, task.getDocexpdate());
            values.put(KEY_DOCNOTE, docnote);
            values.put(KEY_GROUPID, groupid);
            values.put(KEY_GROUPNAME, groupname);
            // Each update resets the flag to "0", so an edited document appears again in both read
            // methods.
            values.put(KEY_EXPIREFLAG, "0");
            values.put(KEY_DOCIMAGE, docimage);

            // update returns the number of changed rows, so false means no document had that id.
            int users = db.update(TABLE_ADDDOC_VIEW, values, KEY_DOCID + "=" + docid, null);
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
            values.put(KEY_DOCID, id);

            // delete binds the id and returns the count of removed rows, so false means nothing
            // matched.
            long isInserted = db.delete(TABLE_ADDDOC_VIEW, KEY_DOCID + "=?", new String[]{String.valueOf(id)});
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
