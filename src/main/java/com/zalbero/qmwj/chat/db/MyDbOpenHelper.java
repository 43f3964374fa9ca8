/*
 * Opens a SQLite database whose file name is built from the current user's name, so each user gets
 * a separate file. getInstance keeps one shared helper built on the application context, and
 * onCreate builds the user table from the names in MyUserDao. closeDB closes that database and
 * clears the shared instance, so the next getInstance call builds a new helper for whichever user
 * is current then.
 */
package com.zalbero.qmwj.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalbero.qmwj.chat.DemoHelper;

public class MyDbOpenHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 2;
    private static final String USERINFOS = "userinfos";
    private static final String USERNAME_TABLE_CREATE =
            "CREATE TABLE " + MyUserDao.MYTABLE_NAME + " (" +
                    MyUserDao.MYCOLUMN_NAME_ID + " TEXT, " +
                    MyUserDao.MYCOLUMN_NAME_NICK + " TEXT, " +
                    MyUserDao.MYCOLUMN_NAME_AVATAR + " TEXT, " +
                    " TEXT PRIMARY KEY);";
    private static MyDbOpenHelper instance;

    public static MyDbOpenHelper getInstance(Context context) {
        if (instance == null) {
            // The application context outlives any activity, so the static helper keeps no
            // activity alive.
            instance = new MyDbOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    public MyDbOpenHelper(Context context) {
        super(context, getUserDatabaseName(), null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //user table
        db.execSQL(USERNAME_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    private static String getUserDatabaseName() {
        // Read only when the constructor runs; for example, the user name "u1" gives the file
        // "u1_myusers.db".
        return DemoHelper.getInstance().getCurrentUsernName() + "_myusers.db";
    }

    public void closeDB() {
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Cleared even when closing threw, so a later getInstance never returns a closed
            // helper.
            instance = null;
        }
    }
}
