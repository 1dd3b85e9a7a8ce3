/*
 * Stores search keywords in t_search_history per user and per type string, through one shared
 * instance. getInstance must be called first because it also creates the static DatabaseHelper.
 * Each public method is synchronized on that instance, opens the database, runs its query, and
 * closes the cursor and database before returning. saveSearchHistory inserts a row only when no
 * row matches the same user, keyword and type, and deleteSearchHistory and getSearchHistory act on
 * all rows of one user and type.
 */
package com.zenroto.tajicommunity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao {

    // 操作数据库的单例类
    private static SearchHistoryDao instance;
    // 数据库帮助类
    private static DatabaseHelper helper;

    /**********************************************************************************************
     * 方法名称：getInstance
     * 功能描述：返回SearchHistoryDao实例化
     **********************************************************************************************/
    public synchronized static SearchHistoryDao getInstance(Context context) {
        // Only the first call's context builds the helper, and contexts passed in later calls are
        // ignored.
        if (instance == null) {
            instance = new SearchHistoryDao();
            // The application context is kept so the static helper does not hold on to an
            // activity.
            helper = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**********************************************************************************************
     * 方法名称：SearchHistoryDao
     * 功能描述：无参数构造
     **********************************************************************************************/
    private SearchHistoryDao() {
    }


    /**********************************************************************************************
     * 方法名称：saveSearchHistory
     * 功能描述：保存搜索历史，已存在则更新
     * 参数说明：type:搜索类型  keyWords:搜索内容
     **********************************************************************************************/
    public synchronized void saveSearchHistory(String userID, String keyWords, String type) {
        // A null or empty keyword is dropped without touching the database.
        if (TextUtils.isEmpty(keyWords)) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();

        // All columns are fetched only so the row count can be checked. userID, keyWords and type
        // must be non-null because Android rejects null bind arguments.
        Cursor cursor = db.query("t_search_history", null,
                "userID = ? and keyWords = ? and type = ?", new String[]{userID, keyWords, type},
                null, null, null);

        ContentValues values = new ContentValues();
        values.put("keyWords", keyWords);
        values.put("type", type);
        values.put("userID", userID);

        // The update writes back the same three values the where clause matched, so a repeated
        // keyword keeps its existing row and id instead of gaining a duplicate.
        if (cursor.getCount() > 0) {
            db.update("t_search_history", values, "userID = ? and keyWords = ? and type = ?", new String[]{userID, keyWords, type});
        } else {
            db.insert("t_search_history", null, values);
        }

        cursor.close();
        // Closing here means the next call through the helper opens the database again.
        db.close();
    }


    /**********************************************************************************************
     * 方法名称：deleteSearchHistory
     * 功能描述：清除搜索历史
     * 参数说明：
     **********************************************************************************************/
    public synchronized void deleteSearchHistory(String userID, String type) {
        //得到数据库的连接
        SQLiteDatabase db = helper.getReadableDatabase();
        //查找该用户该类型的搜索历史
        Cursor cursor = db.query("t_search_history", null, "userID=? and type = ?",
                new String[]{userID, type}, null, null, null);
        //存在记录时才删除
        if (cursor.getCount() > 0) {
            db.delete("t_search_history", "userID=? and type = ?", new String[]{userID, type + ""});
        }
        //流程释放
        cursor.close();
        db.close();
    }

    /**********************************************************************************************
     * 方法名称：getSearchHistory
     * 功能描述：获取搜索历史
     * 参数说明：
     **********************************************************************************************/
    public synchronized List<String> getSearchHistory(String userID, String type) {

        List<String> histories = null;

        SQLiteDatabase db = helper.getReadableDatabase();
        // 根据用户和类型查询搜索历史
        Cursor cursor = db.query("t_search_history", null, "userID=? and type = ?",
                new String[]{userID, type}, null, null, null);
        // The list is never null: it is empty when the user has no rows of that type.
        histories = new ArrayList<String>();
        // 如果游标中有数据,则把数据取出
        if (cursor.getCount() > 0) {

            // 遍历游标
            while (cursor.moveToNext()){
                // The query has no ORDER BY, so the list order is whatever SQLite returns.
                histories.add(cursor.getString(cursor.getColumnIndex("keyWords")));
            }
        }

        // 释放资源
        cursor.close();
        db.close();
        return histories;
    }
}
