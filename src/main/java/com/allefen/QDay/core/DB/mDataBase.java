/*
 * SQLite helper for the local QdayDB database, whose three tables share the same id, title and
 * descc layout. onCreate and onUpgrade are empty, so tables come only from createDB, which callers
 * run after constructing the helper and before any read or write. Writes report through dbResults
 * when one is given. Existence checks and raw reads build SQL from the table and column names
 * passed in, and callers close the helper when done.
 */
package com.allefen.QDay.core.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class mDataBase extends SQLiteOpenHelper {
    Context context;
    //databese
    private static final String DBNAme = "QdayDB";
    private static final int DBVersion = 1;
    public static final String Rule_tbl = "tbl_rules";
    public static final String Faq_tbl = "tbl_faq";

    public static final String Messenger_tbl = "tbl_mesanger";
    /**
     * These column names are static but not final: reassigning one changes queries built later,
     * while the create statements keep the names fixed at class load.
     */
    public static String ColID = "id";
    public static String ColTitle = "title";
    public static String ColDesc = "descc";

    //command
    private static final String SQl_Command_create_tble_rule =
            "CREATE TABLE IF NOT EXISTS " + Messenger_tbl + "(" +
                    ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    ColTitle + " TEXT ," +
                    ColDesc + " TEXT );";

    private static final String SQl_Command_create_tble_faq =
            "CREATE TABLE IF NOT EXISTS " + Faq_tbl + "(" +
                    ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    ColTitle + " TEXT ," +
                    ColDesc + " TEXT );";

    private static final String SQl_Command_create_tble_msg =
            "CREATE TABLE IF NOT EXISTS " + Rule_tbl + "(" +
                    ColID + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    ColTitle + " TEXT ," +
                    ColDesc + " TEXT );";


    public mDataBase(Context context) {
        super(context, DBNAme, null, DBVersion);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * IF NOT EXISTS means running this on every open leaves existing tables and rows untouched. An
     * SQLException is printed and swallowed, so a failure skips the remaining statements without
     * telling the caller.
     */
    public void createDB() {
        try {
            this.getWritableDatabase().execSQL(SQl_Command_create_tble_rule);
            this.getWritableDatabase().execSQL(SQl_Command_create_tble_msg);
            this.getWritableDatabase().execSQL(SQl_Command_create_tble_faq);
        } catch (SQLException sqlExce) {
            sqlExce.printStackTrace();
        }
    }


    //add value to database
    public void insert(String table, ContentValues contentValues, dbResults dbResults) {
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that value decides
        // which callback fires; with no callback the result is ignored.
        if (dbResults != null) {
            long ss = this.getWritableDatabase().insert(table, null, contentValues);
            if (ss != -1) {
                dbResults.onSuccessed();
            } else {
                dbResults.onError();
            }
        } else {
            this.getWritableDatabase().insert(table, null, contentValues);

        }

    }


    //update value to database

    public void update(String table, ContentValues contentValues, String colIdName, String selectedId, dbResults dbResults) {

        // The where clause is built as column = value text with no bound arguments, so selectedId
        // must already be a valid SQL literal, such as "5". update returns the number of changed
        // rows, and only a count above zero counts as success, so an id with no row reports
        // onError.
        if (dbResults == null) {
            this.getWritableDatabase().update(table, contentValues, colIdName + "=" + selectedId, null);

        } else {
            long ss = this.getWritableDatabase().update(table, contentValues, colIdName + " = " + selectedId, null);
            if (ss > 0) {
                dbResults.onSuccessed();
            } else {
                dbResults.onError();
            }
        }
    }

    //delete in database
    public void delete(String table) {
        this.getWritableDatabase().execSQL("delete from " + table);
    }


    //check for duplicate
    public boolean checkIfExists(String tabeName, String colType, String valueType, int valueId) {

        String command = "";
        String[] args = null;
        if (valueType != null && !valueType.equals("")) {
            // text value is bound as an argument so quotes in it cannot break the query
            command = "select * from " + tabeName + " where " + colType + " = ?";
            args = new String[]{valueType};
        } else {
            command = "select * from " + tabeName + " where " + colType + " = " + valueId;
        }
        Log.i("mDataBase", command);
        Cursor cursor = getReadableDatabase().rawQuery(command, args);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Both values are inserted into the SQL exactly as given, so text values must arrive already
     * quoted.
     */
    public boolean checkIfExists(String tabeName, String col_One, String valueOne, String col_Two, String valueTwo) {

        String command = "";
        command = "select * from " + tabeName + " where " + col_One + " = " + valueOne + " and " + col_Two + " = " + valueTwo;

        Cursor cursor = getReadableDatabase().rawQuery(command, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }


    /**
     * The returned cursor stays open, and the caller must close it, as DataBaseAccess does.
     */
    public Cursor ReadFromDB(String query) {
        return this.getReadableDatabase().rawQuery(query, null);
    }
}
