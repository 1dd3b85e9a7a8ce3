/*
 * Opens the app's local SQLite database file and, when that file does not exist yet, creates its
 * four tables: one for upload tasks, one for the files of each task, one for search keywords per
 * user and type, and one for chosen cities per user. SearchHistoryDao reaches t_search_history
 * through this helper.
 */
package com.zenroto.tajicommunity.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库表帮助类
 */

public class DatabaseHelper  extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Version 1 is what SQLiteOpenHelper compares with the stored version, and onUpgrade is
        // called only when this number is raised, so a schema change needs a higher value here.
        super(context, "lian.db", null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        // Every column besides id is text, so flags, durations and times are stored and matched as
        // strings.
        db.execSQL("create table t_resuamable_upload ( id integer primary key autoincrement, user_id text,title text , is_sync text, video_duration text,add_time text," +
                "spare_first text, spare_second text, spare_third text)");

        db.execSQL("create table t_resuamable_upload_file ( id integer primary key autoincrement, task_id text , local_file_path text , oss_save_file_path text," +
                "is_upload text,spare_first text, spare_second text, spare_third text)");

        // userID and type are integer columns while keyWords is text, and SearchHistoryDao binds
        // all three as strings.
        db.execSQL("create table t_search_history(id integer primary key autoincrement,  userID integer,"
                + "  type integer, keyWords text )");

        db.execSQL("create table t_city_history(id integer primary key autoincrement,  regionID text,"
                + " userID text,  regionName text )");

        onUpgrade(db, 1, 1);
    }


    /**********************************************************************************************
     * 方法名称：onUpgrade
     * 功能描述：数据库升级
     **********************************************************************************************/
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
