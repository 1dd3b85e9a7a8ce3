/*
 * Saves keywords through the singleton SearchHistoryDao for users 7 and 8 in module types 1 and 6,
 * then reads and deletes them. The counts show that a repeated keyword is stored once and an empty
 * one not at all: user 7 in module 1 saves taiji, push hands, taiji again and an empty string, yet
 * reads back 2. Deleting user 7's module 1 history leaves user 8's.
 */
package com.zenroto.tajicommunity.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Job A5: the search history is kept per user and module, a repeated keyword once. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDaoTest {

    @Test
    public void historyIsKeptPerUserAndModuleAndCleared() {
        Context context = RuntimeEnvironment.getApplication();
        SearchHistoryDao dao = SearchHistoryDao.getInstance(context);
        dao.saveSearchHistory("7", "taiji", "1");
        dao.saveSearchHistory("7", "push hands", "1");
        dao.saveSearchHistory("7", "taiji", "1");
        dao.saveSearchHistory("7", "", "1");
        dao.saveSearchHistory("7", "music", "6");
        dao.saveSearchHistory("8", "other user", "1");

        assertEquals(2, dao.getSearchHistory("7", "1").size());
        assertEquals(Arrays.asList("music"), dao.getSearchHistory("7", "6"));

        dao.deleteSearchHistory("7", "1");
        assertEquals(0, dao.getSearchHistory("7", "1").size());
        assertEquals(1, dao.getSearchHistory("8", "1").size());
    }
}
