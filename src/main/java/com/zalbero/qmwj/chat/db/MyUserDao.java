/*
 * Names the table and its three columns that MyDbOpenHelper uses in its create statement.
 */
package com.zalbero.qmwj.chat.db;

public class MyUserDao {
    public static final String MYTABLE_NAME = "uersinfos";
    public static final String MYCOLUMN_NAME_ID = "username";
    public static final String MYCOLUMN_NAME_NICK = "nick";
    public static final String MYCOLUMN_NAME_AVATAR = "avatar";
}
