/*
 * SQLite helper for msgtable_teacher in the shared ESCHOOL file, with the same schema as the
 * principal table: an autoincrement ID plus MESSAGE and DATE text.
 */
package com.torvelio.NotificationDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper_Teacher extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "ESCHOOL";
    private static final String TABLE_NAME= "msgtable_teacher";


    public DatabaseHelper_Teacher(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * SQLiteOpenHelper calls this only when the ESCHOOL file does not yet exist, and then only on
     * the helper that opens it first.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {


        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME + "(ID INTEGER PRIMARY KEY AUTOINCREMENT, MESSAGE STRING , DATE STRING )");


    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // Any version change drops the table and its messages before recreating it.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }


    /**
     * Opens the database, writes one row, then closes the handle.
     */
    public void insertMsg(String message, String datetime){


        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();



        values.put("MESSAGE", message);
        values.put("DATE",datetime);


        db.insert(TABLE_NAME, null, values);
        db.close();

    }


    /**
     * Returns rows newest first; the caller must close the cursor.
     */
    public Cursor getMessages(){

        SQLiteDatabase db = getReadableDatabase();
        String query = "select * from "+TABLE_NAME+" order by ID DESC";
        return db.rawQuery(query, null);
    }
}
