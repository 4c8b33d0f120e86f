/*
 * Keeps saved videos in a local SQLite table youtubelikes of (name, code) rows, created at schema
 * version 1. insert appends a row using bound arguments, delete removes every row with the given
 * code, and view returns a cursor over all rows that the caller must close.
 */
package com.telrovik.all_movie;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Offline_Favourite extends SQLiteOpenHelper {

    static String db_name = "youtubelikes";

    public Offline_Favourite(Context context) {
        super(context, db_name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // No key or unique constraint, so saving the same code twice stores two rows and a later
        // delete removes both.
        db.execSQL("CREATE TABLE youtubelikes (name TEXT,code TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void insert(String name, String code) {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "INSERT INTO youtubelikes VALUES(?,?)";
        Log.d("qry", qry);
        db.execSQL(qry, new Object[]{name, code});
        Log.d("msg", "inserted...");
    }

    public void delete(String code) {
        String qry = "DELETE FROM youtubelikes WHERE code=?";
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(qry, new Object[]{code});
    }

    public Cursor view() {
        SQLiteDatabase db = getReadableDatabase();
        return db.rawQuery("SELECT * FROM youtubelikes", null);
    }
}
