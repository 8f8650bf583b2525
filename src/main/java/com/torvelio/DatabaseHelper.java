package com.torvelio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of messages in a single table, with rows numbered by an autoincrement ID.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String TABLE_NAME = "msgtable";
	private static final String DATABASE_NAME = "ESCHOOL";
	/**
	 * Raising this runs onUpgrade, which drops msgtable and recreates it empty, so all stored
	 * messages are lost.
	 */
	private static final int DATABASE_VERSION = 3;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * ESCHOOL is shared by the role helpers, so the file may exist without this table. The columns
	 * are TEXT, so a message of digits keeps its leading zeros (a STRING column converts it to a
	 * number); a table made by an older version keeps its columns.
	 */
	@Override
	public void onOpen(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(ID INTEGER PRIMARY KEY AUTOINCREMENT, MESSAGE TEXT , DATE TEXT )");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_NAME
				+ "(ID INTEGER PRIMARY KEY AUTOINCREMENT, MESSAGE TEXT , DATE TEXT )");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);

	}

	public void insertMsg(String message, String sms_date) {

		// Allow write operations
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put("MESSAGE", message);
		cv.put("DATE", sms_date );
		db.insert(TABLE_NAME, null, cv);

		// The database is closed after each insert and reopened on the next call.
		db.close();
	}

	/** Deletes every stored message (the list's clear button). */
	public void deleteMessages() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_NAME, null, null);
		db.close();
	}

	/**
	 * Rows come back newest first by ID. The cursor stays bound to the open database, so the
	 * caller must close it.
	 */
	public Cursor getMessages() {
		SQLiteDatabase db = this.getReadableDatabase();
		return db.rawQuery("select * from " + TABLE_NAME +" order by ID DESC", null);
	}

}
