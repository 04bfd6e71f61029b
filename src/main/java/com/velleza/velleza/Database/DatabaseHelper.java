/*
 * Creates and upgrades the app's SQLite schema. On a new install, onCreate builds every table at
 * version 2, including remindertable, monthtable and tasktable's typeflag, enddate and endtime
 * columns. A version 1 database instead gets these through the case 2 step in onUpgrade. Both
 * schema strings for the account tables come from their helper classes, so the column names are
 * defined there.
 */
package com.velleza.velleza.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns the single velleza.db file. The per-table helper classes open it through this class.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static String DATABASE_NAME = "velleza.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases. Each new
     * version needs its own case there.
     */
    private static int DATABASE_VERSION = 2;

    public DatabaseHelper(Context context) {
        // The null argument selects the default cursor factory.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE appsettings(id INTEGER PRIMARY KEY,password TEXT,u_ema1 TEXT,u_ema2 TEXT,u_ema3 TEXT,u_ema4 TEXT,u_ema5 TEXT )");

        db.execSQL(DatabaseHelperFor_AccountHead.CREATE_TABLE_ADDACCOUNT);
        db.execSQL(DatabaseHelperFor_AccountGroup.CREATE_TABLE_ACCOUNTGROUP);

        // archivetask keeps the task columns except taskdatesort and the version 2 columns, and
        // adds datetime. archivedoc and archiveasset repeat the columns of doctable and
        // assettable.
        db.execSQL("CREATE TABLE archivetask(id INTEGER PRIMARY KEY,taskname TEXT,taskdate TEXT,tasknotification TEXT,tasknote TEXT,taskgroupid TEXT,taskgroupnmae TEXT,expireflag TEXT,tasktime TEXT,datetime TEXT )");
        db.execSQL("CREATE TABLE archivedoc(id INTEGER PRIMARY KEY,docname TEXT,docnum TEXT,docissue INTEGER,docdatesort TEXT,docnotification TEXT,docexpdate TEXT,docnote TEXT,taskgroupid TEXT,taskgroupnmae TEXT,expireflag TEXT,docimage BLOB )");
        db.execSQL("CREATE TABLE archiveasset(id INTEGER PRIMARY KEY,assetname TEXT,assetsl TEXT,assetnum TEXT,assetpurchase INTEGER,assetdatesort TEXT,assetnotification TEXT,assetexpdate TEXT,assetnote TEXT,taskgroupid TEXT,taskgroupnmae TEXT,expireflag TEXT,assetimage BLOB )");

        db.execSQL("CREATE TABLE addcountry(id INTEGER PRIMARY KEY,countrycode TEXT,countryname TEXT, countrycurrency TEXT, countrydecimal TEXT )");

        db.execSQL("CREATE TABLE taskgroup(id INTEGER PRIMARY KEY,groupname TEXT, type TEXT )");


        // In this statement typeflag, enddate and endtime have no DEFAULT. An insert that leaves
        // them out stores NULL on a new install but '0' on an upgraded database.
        db.execSQL("CREATE TABLE tasktable(id INTEGER PRIMARY KEY,taskname TEXT,taskdate TEXT,taskdatesort INTEGER,tasknotification TEXT,tasknote TEXT,taskgroupid TEXT,taskgroupnmae TEXT,expireflag TEXT,tasktime TEXT,enddate TEXT,endtime TEXT,typeflag TEXT )");
        db.execSQL("CREATE TABLE doctable(id INTEGER PRIMARY KEY,docname TEXT,docnum TEXT,docissue INTEGER,docdatesort TEXT,docnotification TEXT,docexpdate TEXT,docnote TEXT,taskgroupid TEXT,taskgroupnmae TEXT,expireflag TEXT,docimage BLOB )");
        db.execSQL("CREATE TABLE offertable(id INTEGER PRIMARY KEY,cusid TEXT,country TEXT,sprice TEXT,dprice TEXT,startdate INTEGER,enddate TEXT,vendortel TEXT,vendorcel TEXT,email TEXT,vendorper TEXT,ofrtitle TEXT,odesc TEXT,offerimage TEXT )");
        db.execSQL("CREATE TABLE assettable(id INTEGER PRIMARY KEY,assetname TEXT,assetsl TEXT,assetnum TEXT,assetpurchase INTEGER,assetdatesort TEXT,assetnotification TEXT,assetexpdate TEXT,assetnote TEXT,taskgroupid TEXT,taskgroupnmae TEXT,expireflag TEXT,assetimage BLOB )");

        // These three tables have no primary key column.
        db.execSQL("CREATE TABLE hospitaldetails(authid TEXT,databseurl TEXT,hoscode TEXT,username TEXT,bookingfee TEXT,appbookingfee TEXT )");
        db.execSQL("CREATE TABLE clinicdetails(authid TEXT,databseurl TEXT,hoscode TEXT,username TEXT,bookingfee TEXT,clinic_cusid TEXT,clinic_name TEXT,clinichsid TEXT,appbookingfee TEXT )");
        db.execSQL("CREATE TABLE localnotification(notification_title TEXT,notification_message TEXT )");
        db.execSQL("CREATE TABLE ledgertable(ledgerid INTEGER PRIMARY KEY,refno INTEGER,depodate TEXT,dateforsort INTEGER,depoaccid TEXT,depoaccname TEXT,depoamount INTEGER,depotype TEXT,deporecivename TEXT,deporeciveid TEXT,deponote TEXT,firstgnmae TEXT,secondgname TEXT )");
        db.execSQL("CREATE TABLE referencetable(referenceid INTEGER PRIMARY KEY,refno INTEGER )");

        db.execSQL("CREATE TABLE remindertable(id INTEGER PRIMARY KEY,taskname TEXT,taskdate TEXT,taskdatesort INTEGER,tasknotification TEXT,tasknote TEXT,expireflag TEXT,tasktime TEXT )");
        db.execSQL("CREATE TABLE monthtable(id INTEGER PRIMARY KEY,title TEXT,event TEXT )");

    }

    public static final String KEYENDDATE = "enddate";

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Applies each version step in order from oldVersion+1 to newVersion. For example,
        // oldVersion 1 and newVersion 2 run only case 2.
        for (int i = oldVersion + 1; i <= newVersion; i++) {

            switch (i) {
                case 2:

                    // These statements must produce the same tables and columns that onCreate
                    // builds for version 2, or upgraded and new installs will differ.
                    db.execSQL("CREATE TABLE remindertable(id INTEGER PRIMARY KEY,taskname TEXT,taskdate TEXT,taskdatesort INTEGER,tasknotification TEXT,tasknote TEXT,expireflag TEXT,tasktime TEXT )");
                    db.execSQL("CREATE TABLE monthtable(id INTEGER PRIMARY KEY,title TEXT,event TEXT )");
                    db.execSQL("ALTER TABLE tasktable ADD COLUMN typeflag TEXT DEFAULT '0'");

                    db.execSQL("ALTER TABLE tasktable ADD COLUMN " + DatabaseHelper.KEYENDDATE + " TEXT DEFAULT '0'");

                    db.execSQL("ALTER TABLE tasktable ADD COLUMN endtime TEXT DEFAULT '0'");

                    break;
            }
        }
    }
}
