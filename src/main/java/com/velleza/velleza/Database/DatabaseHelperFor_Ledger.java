/*
 * Stores ledger entries in a local SQLite table and reads them back as lists or as sums for one
 * account. Each static method opens its own DatabaseHelper, gets a writable database, runs one
 * insert, delete or query, and closes the database before returning, so no connection or state is
 * shared between calls. Every list method maps the thirteen columns into ReturnLedger_Model the
 * same way. The balance methods instead return an SQL SUM of the amount column, filtered by
 * account name, entry type and the integer date column. CREATE_TABLE_LEDGER holds the schema, and
 * its column names must match the keys every query uses.
 */
package com.velleza.velleza.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Model.LedgerModel;
import com.velleza.velleza.Model.ReturnLedger_Model;

import java.util.ArrayList;

public class DatabaseHelperFor_Ledger {
    public static final String TABLE_LEDGER = "ledgertable";
    // Common column names
    public static final String KEY_LEDGERID = "ledgerid";
    public static final String KEY_REFERNO = "refno";
    private static final String KEY_LEDGERDATE = "depodate";
    /**
     * Integer form of the entry date; every balance and date-range filter below compares on this
     * column, while the text date column holds the date as given.
     */
    private static final String KEY_LEDGERDATESORT = "dateforsort";
    private static final String KEY_DEPOSITACCID = "depoaccid";
    private static final String KEY_DEPOSITACCNAME = "depoaccname";
    private static final String KEY_AMOUNT = "depoamount";
    /**
     * Entry type; the queries below match it against the exact strings 'Deposit' and 'Withdraw'.
     */
    private static final String KEY_DEPOTYPE = "depotype";
    private static final String KEY_RECIEVEDFROMACC = "deporecivename";
    private static final String KEY_RECIEVEDFROMID = "deporeciveid";
    private static final String KEY_DEPONOTE = "deponote";
    /**
     * Group names are copied from the model on insert; getaccoungroupoffline filters on the first
     * one.
     */
    private static final String KEY_FIRSTGNME = "firstgnmae";
    private static final String KEY_SECONDGNAME = "secondgname";
    /**
     * ledgerid is INTEGER PRIMARY KEY, so SQLite treats it as the rowid alias and assigns it on
     * insert; addaccount never supplies it. Amount is stored as INTEGER and read back with getInt.
     */
    public static final String CREATE_TABLE_LEDGER = "CREATE TABLE "
            + TABLE_LEDGER
            + "("
            + KEY_LEDGERID
            + " INTEGER PRIMARY KEY,"
            + KEY_REFERNO
            + " INTEGER,"
            + KEY_LEDGERDATE
            + " TEXT,"
            + KEY_LEDGERDATESORT
            + " INTEGER,"
            + KEY_DEPOSITACCID
            + " TEXT,"
            + KEY_DEPOSITACCNAME
            + " TEXT,"
            + KEY_AMOUNT
            + " INTEGER,"
            + KEY_DEPOTYPE
            + " TEXT,"
            + KEY_RECIEVEDFROMACC
            + " TEXT,"
            + KEY_RECIEVEDFROMID
            + " TEXT,"
            + KEY_DEPONOTE
            + " TEXT,"
            + KEY_FIRSTGNME
            + " TEXT,"
            + KEY_SECONDGNAME
            + " TEXT )";
    /**
     * Inserts one entry built from the model's getters, leaving ledgerid for SQLite to assign, and
     * reports success from the returned rowid.
     */
    public static boolean addaccount(Context context,
                                     LedgerModel ledgerModel) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db != null) {
            ContentValues values = new ContentValues();
            values.put(KEY_REFERNO, ledgerModel.getRefno());
            values.put(KEY_LEDGERDATE,
                    ledgerModel.getDepodate());
            values.put(KEY_LEDGERDATESORT, ledgerModel.getDateinint());
            values.put(KEY_DEPOSITACCID,
                    ledgerModel.getDepoaccointid());
            values.put(KEY_DEPOSITACCNAME,
                    ledgerModel.getDepoaccountnae());
            values.put(KEY_AMOUNT,
                    ledgerModel.getDepoamout());
            values.put(KEY_DEPOTYPE,
                    ledgerModel.getDepkey());
            values.put(KEY_RECIEVEDFROMACC,
                    ledgerModel.getRecivefromname());
            values.put(KEY_RECIEVEDFROMID,
                    ledgerModel.getRecivefromid());
            values.put(KEY_DEPONOTE,
                    ledgerModel.getKeynote());
            values.put(KEY_FIRSTGNME,
                    ledgerModel.getFirstgroupnmae());
            values.put(KEY_SECONDGNAME,
                    ledgerModel.getSecondgroupname());
            // insert returns the new rowid, or -1 when SQLite rejects the row, so only a positive
            // id counts as success.
            long id = db.insert(TABLE_LEDGER, null, values);
            // The database is closed before the result is checked, so it is released on both
            // outcomes.
            db.close();
            if (id > 0) {
                Log.d("dbledger","ledger insert completed");
                return true;
            } else {
                return false;
            }
        } else {
            db.close();
            return false;
        }
    }
    /**
     * Returns the reference number of the row with the highest ledgerid, i.e. the most recently
     * assigned rowid, not the largest refno. Returns 0 when the table is empty because the cursor
     * has no first row.
     */
    public static int getledgerid(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        int num = 0;
        if (db != null) {
            String selectQuery = "SELECT "
                    + KEY_REFERNO
                    + " FROM "
                    + TABLE_LEDGER
                    + " ORDER BY "
                    + KEY_LEDGERID
                    + " DESC limit 1 ";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // refno is read as a long and narrowed to int, so a value above
                    // Integer.MAX_VALUE would wrap.
                    num = (int) cursor.getLong(0);
                }
                cursor.close();
            }

        }
        db.close();
        return num;
    }
    //all ledger entries ordered by date
    public static ArrayList<ReturnLedger_Model> getdepositoffline(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        ArrayList<ReturnLedger_Model> ledger = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db != null) {
            // This sorts by the TEXT date column, so rows are ordered by string comparison of the
            // stored date text, not by the integer sort column.
            String selectQuery = "SELECT * FROM "
                    + TABLE_LEDGER
                    + " ORDER BY "
                    + KEY_LEDGERDATE
                    + " ASC " ;
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Columns are looked up by name, so the column order of SELECT * does not
                        // matter; getColumnIndexOrThrow throws if the schema lacks a column.
                        int ledid = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelperFor_Ledger.KEY_LEDGERID));
                        int refnid = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelperFor_Ledger.KEY_REFERNO));
                        String startdate = cursor.getString(cursor.getColumnIndexOrThrow(KEY_LEDGERDATE));
                        int depodateint = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_LEDGERDATESORT));
                        String accheadname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOSITACCNAME));
                        String accheadid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOSITACCID));
                        String receivfromacc = cursor.getString(cursor.getColumnIndexOrThrow(KEY_RECIEVEDFROMACC));
                        // The entry type column is read into the constructor argument that follows
                        // the received-from name. The received-from id is read next from its own
                        // column.
                        String recivedfromid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOTYPE));
                        String deporeciveid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_RECIEVEDFROMID));
                        int amount = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_AMOUNT));
                        String note = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPONOTE));
                        String fristgname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_FIRSTGNME));
                        String secondgname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_SECONDGNAME));
                        // The argument order must follow ReturnLedger_Model's constructor; every
                        // list method in this class passes the same sequence.
                        ledger.add(new ReturnLedger_Model(ledid, refnid, startdate, depodateint,accheadname, accheadid,receivfromacc,recivedfromid,deporeciveid,amount,note,fristgname,secondgname));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        db.close();
        return ledger;
    }
    /**
     * Lists entries where the given name is either the account or the received-from account, with
     * the same name bound to both placeholders. An empty list means no entry refers to that name.
     */
    public static ArrayList<ReturnLedger_Model> checkforaccheadbefordelete(Context context,String accountnmae) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        ArrayList<ReturnLedger_Model> ledger = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db != null) {
            String selectQuery = "SELECT * FROM "
                    + TABLE_LEDGER
                    + " where "
                    + KEY_DEPOSITACCNAME
                    + "=?"
                    + " OR " + KEY_RECIEVEDFROMACC + "=?" ;
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(accountnmae), String.valueOf(accountnmae)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int ledid = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelperFor_Ledger.KEY_LEDGERID));
                        int refnid = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelperFor_Ledger.KEY_REFERNO));
                        String startdate = cursor.getString(cursor.getColumnIndexOrThrow(KEY_LEDGERDATE));
                        int depodateint = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_LEDGERDATESORT));
                        String accheadname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOSITACCNAME));
                        String accheadid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOSITACCID));
                        String receivfromacc = cursor.getString(cursor.getColumnIndexOrThrow(KEY_RECIEVEDFROMACC));
                        String recivedfromid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOTYPE));
                        String deporeciveid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_RECIEVEDFROMID));
                        int amount = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_AMOUNT));
                        String note = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPONOTE));
                        String fristgname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_FIRSTGNME));
                        String secondgname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_SECONDGNAME));
                        ledger.add(new ReturnLedger_Model(ledid, refnid, startdate, depodateint,accheadname, accheadid,receivfromacc,recivedfromid,deporeciveid,amount,note,fristgname,secondgname));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        db.close();
        return ledger;
    }
    /**
     * Lists entries whose account name matches exactly. With no ORDER BY, the row order is
     * whatever SQLite returns.
     */
    public static ArrayList<ReturnLedger_Model> getaccountheeadoffline(Context context,String accountheardname) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        ArrayList<ReturnLedger_Model> ledger = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db != null) {
            String selectQuery = "SELECT * FROM "
                    + TABLE_LEDGER
                    + " where "
                    + KEY_DEPOSITACCNAME + "=?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(accountheardname)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int ledid = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelperFor_Ledger.KEY_LEDGERID));
                        int refnid = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelperFor_Ledger.KEY_REFERNO));
                        String startdate = cursor.getString(cursor.getColumnIndexOrThrow(KEY_LEDGERDATE));
                        int depodateint = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_LEDGERDATESORT));
                        String accheadname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOSITACCNAME));
                        String accheadid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOSITACCID));
                        String receivfromacc = cursor.getString(cursor.getColumnIndexOrThrow(KEY_RECIEVEDFROMACC));
                        String recivedfromid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOTYPE));
                        String deporeciveid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_RECIEVEDFROMID));
                        int amount = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_AMOUNT));
                        String note = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPONOTE));
                        String fristgname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_FIRSTGNME));
                        String secondgname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_SECONDGNAME));
                        ledger.add(new ReturnLedger_Model(ledid, refnid, startdate, depodateint,accheadname, accheadid,receivfromacc,recivedfromid,deporeciveid,amount,note,fristgname,secondgname));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        db.close();
        return ledger;
    }
    //get balance pf the accout head
    public static int getbalancefromallaccounts(Context context,String accoutname,int todayint){
        DatabaseHelper databaseHelper = new DatabaseHelper(context);

        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        int num = 0;
        if (db != null) {
            // todayint is concatenated into the SQL as a bare number, while the account name is
            // bound through the placeholder.
            String selectQuery = "SELECT SUM("
                    + KEY_AMOUNT
                    + ") FROM "
                    + TABLE_LEDGER
                    + " where "
                    + KEY_DEPOSITACCNAME
                    + "=?"
                    + " AND "
                    + KEY_LEDGERDATESORT
                    + " <= "
                    +todayint;
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(accoutname)});
            // An aggregate without GROUP BY always yields one row, so moveToFirst succeeds even
            // when no entry matches; the SUM in that row is then SQL NULL.
            num = cursor.moveToFirst() ? cursor.getInt(0) : -1;
            cursor.close();
        }
        db.close();
        return num;
    }
    //get sum of deposit list
    public static int getdeposibalance(Context context, String name, int todayint){
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        int num = 0;
        if (db != null) {
            // todayint is quoted here. Because the column has INTEGER affinity, SQLite converts
            // the text literal to a number before comparing, so the comparison stays numeric.
            String selectQuery = "SELECT SUM("
                    + KEY_AMOUNT
                    + ") FROM "
                    + TABLE_LEDGER
                    + " where "
                    + KEY_DEPOTYPE
                    + "='Deposit' AND "
                    + KEY_DEPOSITACCNAME
                    +" = ?"
                    + " AND "
                    + KEY_LEDGERDATESORT
                    +" <= '"
                    +todayint
                    +"'"
                    ;
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(name)});
            num = cursor.moveToFirst() ? cursor.getInt(0) : -1;
            cursor.close();
        }
        db.close();
        return num;
    }
    //get sum of withdraw list
    public static int getwithdrawbalance(Context context, String name, int todayint){
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        int num = 0;
        if (db != null) {
            String selectQuery = "SELECT SUM("
                    + KEY_AMOUNT
                    + ") FROM "
                    + TABLE_LEDGER
                    + " where "
                    + KEY_DEPOTYPE
                    + "='Withdraw'"
                    + " AND "
                    + KEY_DEPOSITACCNAME
                    +" = ?"
                    + " AND "
                    + KEY_LEDGERDATESORT
                    +" <= '"
                    +todayint
                    +"'"
                    ;
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(name)});
            num = cursor.moveToFirst() ? cursor.getInt(0) : -1;
            cursor.close();
        }
        db.close();
        return num;
    }
    //accoutn opeing balance
    public static int getbalanceopening(Context context,String accoutname,int todayint){
        DatabaseHelper databaseHelper = new DatabaseHelper(context);

        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        int num = 0;
        if (db != null) {
            String selectQuery = "SELECT SUM("
                    + KEY_AMOUNT
                    + ") FROM "
                    + TABLE_LEDGER
                    + " where "
                    + KEY_DEPOSITACCNAME
                    + "=?"
                    + " AND "
                    + KEY_LEDGERDATESORT
                    + " < "
                    +todayint;
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(accoutname)});
            num = cursor.moveToFirst() ? cursor.getInt(0) : -1;
            cursor.close();
        }
        db.close();
        return num;
    }


    /**
     * Returns every entry typed 'Deposit', across all accounts, in SQLite's scan order.
     */
    public static ArrayList<ReturnLedger_Model> getDepositformentry(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        ArrayList<ReturnLedger_Model> ledger = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db != null) {
            // = uses SQLite's default binary collation, so the stored type must match 'Deposit'
            // case for case.
            String selectQuery = "SELECT * FROM "
                    + TABLE_LEDGER
                    + " WHERE  "
                    + KEY_DEPOTYPE + "='Deposit'";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int ledid = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelperFor_Ledger.KEY_LEDGERID));
                        int refnid = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelperFor_Ledger.KEY_REFERNO));
                        String startdate = cursor.getString(cursor.getColumnIndexOrThrow(KEY_LEDGERDATE));
                        int depodateint = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_LEDGERDATESORT));
                        String accheadname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOSITACCNAME));
                        String accheadid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOSITACCID));
                        String receivfromacc = cursor.getString(cursor.getColumnIndexOrThrow(KEY_RECIEVEDFROMACC));
                        String recivedfromid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOTYPE));
                        String deporeciveid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_RECIEVEDFROMID));
                        int amount = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_AMOUNT));
                        String note = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPONOTE));
                        String fristgname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_FIRSTGNME));
                        String secondgname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_SECONDGNAME));
                        ledger.add(new ReturnLedger_Model(ledid, refnid, startdate, depodateint,accheadname, accheadid,receivfromacc,recivedfromid,deporeciveid,amount,note,fristgname,secondgname));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        db.close();
        return ledger;
    }

    /**
     * Withdraw counterpart of getDepositformentry: returns every entry typed 'Withdraw' for all
     * accounts, with no ordering.
     */
    public static ArrayList<ReturnLedger_Model> getlegderwithdrwawl( Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        ArrayList<ReturnLedger_Model> ledger = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db != null) {
            String selectQuery = "SELECT * FROM "
                    + TABLE_LEDGER
                    + " WHERE  "
                    + KEY_DEPOTYPE + "='Withdraw'";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int ledid = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelperFor_Ledger.KEY_LEDGERID));
                        int refnid = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelperFor_Ledger.KEY_REFERNO));
                        String startdate = cursor.getString(cursor.getColumnIndexOrThrow(KEY_LEDGERDATE));
                        int depodateint = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_LEDGERDATESORT));
                        String accheadname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOSITACCNAME));
                        String accheadid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOSITACCID));
                        String receivfromacc = cursor.getString(cursor.getColumnIndexOrThrow(KEY_RECIEVEDFROMACC));
                        String recivedfromid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOTYPE));
                        String deporeciveid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_RECIEVEDFROMID));
                        int amount = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_AMOUNT));
                        String note = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPONOTE));
                        String fristgname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_FIRSTGNME));
                        String secondgname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_SECONDGNAME));
                        ledger.add(new ReturnLedger_Model(ledid, refnid, startdate, depodateint,accheadname, accheadid,receivfromacc,recivedfromid,deporeciveid,amount,note,fristgname,secondgname));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        db.close();
        return ledger;
    }

    //clear the ledger table
    public static void deleteTable(FragmentActivity activity) {
        DatabaseHelper databaseHelper1 = new DatabaseHelper(activity);
        SQLiteDatabase db = databaseHelper1.getWritableDatabase();
        // Removes every row but keeps the table and its schema. Because the INTEGER PRIMARY KEY
        // has no AUTOINCREMENT, new ids can restart from 1 once the table is empty.
        db.execSQL("delete from " + TABLE_LEDGER);
        db.close();
    }
    //delete a ledger entry
    public static boolean deletetask(Context context,String taskId) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_LEDGERID, taskId);
            // delete returns the number of rows removed, so true means at least one entry had this
            // ledgerid. An unknown id removes nothing and gives false.
            long id = db.delete(TABLE_LEDGER, KEY_LEDGERID + "=?", new String[]{String.valueOf(taskId)});
            db.close();
            return id > 0;
        } else {
            db.close();
            return false;
        }
    }
    //entries of a first group
    public static ArrayList<ReturnLedger_Model> getaccoungroupoffline(Context context,String name) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        ArrayList<ReturnLedger_Model> ledger = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db != null) {
            // Exact match on the first group name; the rows come back unordered.
            String selectQuery = "SELECT * FROM "
                    + TABLE_LEDGER
                    + " where "
                    + KEY_FIRSTGNME + "=?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(name)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int ledid = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelperFor_Ledger.KEY_LEDGERID));
                        int refnid = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelperFor_Ledger.KEY_REFERNO));
                        String startdate = cursor.getString(cursor.getColumnIndexOrThrow(KEY_LEDGERDATE));
                        int depodateint = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_LEDGERDATESORT));
                        String accheadname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOSITACCNAME));
                        String accheadid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOSITACCID));
                        String receivfromacc = cursor.getString(cursor.getColumnIndexOrThrow(KEY_RECIEVEDFROMACC));
                        String recivedfromid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOTYPE));
                        String deporeciveid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_RECIEVEDFROMID));
                        int amount = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_AMOUNT));
                        String note = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPONOTE));
                        String fristgname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_FIRSTGNME));
                        String secondgname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_SECONDGNAME));
                        ledger.add(new ReturnLedger_Model(ledid, refnid, startdate, depodateint,accheadname, accheadid,receivfromacc,recivedfromid,deporeciveid,amount,note,fristgname,secondgname));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        db.close();
        return ledger;
    }
    /**
     * Lists one account's entries whose integer date lies between fromdate and todate inclusive,
     * sorted ascending by that integer date.
     */
    public static ArrayList<ReturnLedger_Model> getaccounthistoryoffline(Context context,String name, int fromdate, int todate) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        ArrayList<ReturnLedger_Model> ledger = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db != null) {
            // The account name is bound through the placeholder, while both date bounds are
            // concatenated into the SQL text.
            String selectQuery = "SELECT * FROM "
                    + TABLE_LEDGER
                    + " where "
                    + KEY_DEPOSITACCNAME + "=?"
                    + " AND " + KEY_LEDGERDATESORT + " >=' " + fromdate+  "' "
                    + "AND " + KEY_LEDGERDATESORT + " <=' " + todate+  "' "
                    + " ORDER BY "
                    + KEY_LEDGERDATESORT;
            // The single bound argument fills the only placeholder, the account name.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(name)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int ledid = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelperFor_Ledger.KEY_LEDGERID));
                        int refnid = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelperFor_Ledger.KEY_REFERNO));
                        String startdate = cursor.getString(cursor.getColumnIndexOrThrow(KEY_LEDGERDATE));
                        int depodateint = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_LEDGERDATESORT));
                        String accheadname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOSITACCNAME));
                        String accheadid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOSITACCID));
                        String receivfromacc = cursor.getString(cursor.getColumnIndexOrThrow(KEY_RECIEVEDFROMACC));
                        String recivedfromid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOTYPE));
                        String deporeciveid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_RECIEVEDFROMID));
                        int amount = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_AMOUNT));
                        String note = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPONOTE));
                        String fristgname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_FIRSTGNME));
                        String secondgname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_SECONDGNAME));
                        ledger.add(new ReturnLedger_Model(ledid, refnid, startdate, depodateint,accheadname, accheadid,receivfromacc,recivedfromid,deporeciveid,amount,note,fristgname,secondgname));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        db.close();
        return ledger;
    }
    //get for withdral in ledger
    public static ArrayList<ReturnLedger_Model> getaccounthistoryofflinewith(Context context, String name, int fromdate, int todate) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        ArrayList<ReturnLedger_Model> ledger = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db != null) {
            String selectQuery = "SELECT * FROM "
                    + TABLE_LEDGER
                    + " where "
                    + KEY_DEPOSITACCNAME + "=?"
                    + " AND "
                    + KEY_DEPOTYPE + "='Withdraw'"
                    + " AND "
                    + KEY_LEDGERDATESORT + " >=" + fromdate
                    + " AND "
                    + KEY_LEDGERDATESORT + " <=" + todate;
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(name)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int ledid = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelperFor_Ledger.KEY_LEDGERID));
                        int refnid = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelperFor_Ledger.KEY_REFERNO));
                        String startdate = cursor.getString(cursor.getColumnIndexOrThrow(KEY_LEDGERDATE));
                        int depodateint = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_LEDGERDATESORT));
                        String accheadname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOSITACCNAME));
                        String accheadid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOSITACCID));
                        String receivfromacc = cursor.getString(cursor.getColumnIndexOrThrow(KEY_RECIEVEDFROMACC));
                        String recivedfromid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPOTYPE));
                        String deporeciveid = cursor.getString(cursor.getColumnIndexOrThrow(KEY_RECIEVEDFROMID));
                        int amount = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_AMOUNT));
                        String note = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DEPONOTE));
                        String fristgname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_FIRSTGNME));
                        String secondgname = cursor.getString(cursor.getColumnIndexOrThrow(KEY_SECONDGNAME));
                        ledger.add(new ReturnLedger_Model(ledid, refnid, startdate, depodateint, accheadname, accheadid, receivfromacc, recivedfromid, deporeciveid, amount, note, fristgname, secondgname));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        db.close();
        return ledger;
    }
}
