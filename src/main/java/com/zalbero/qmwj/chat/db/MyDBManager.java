/*
 * A lazily created singleton that writes a chat contact's user name, nick and avatar as one row of
 * MyUserDao's table. It opens the database through MyDbOpenHelper on each save.
 */
package com.zalbero.qmwj.chat.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.zalbero.qmwj.MyApplication;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * 聊天联系人(数据库)：写入 MyDbOpenHelper 的用户表
 */
public class MyDBManager {
    private static MyDBManager instance;

    public static synchronized MyDBManager getInstance() {
        if (instance == null) {
            instance = new MyDBManager();
        }
        return instance;
    }

    /**
     * Synchronized on the instance, so two saves made through this manager do not interleave.
     */
    public synchronized void saveContact(EaseUser user) {
        SQLiteDatabase db = MyDbOpenHelper.getInstance(MyApplication.getInstance()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MyUserDao.MYCOLUMN_NAME_ID, user.getUsername());
        values.put(MyUserDao.MYCOLUMN_NAME_NICK, user.getNick());
        values.put(MyUserDao.MYCOLUMN_NAME_AVATAR, user.getAvatar());
        // Uses replace, not insert: a row that clashes with an existing one on a unique key
        // replaces that row instead of failing the write.
        db.replace(MyUserDao.MYTABLE_NAME, null, values);
    }
}
