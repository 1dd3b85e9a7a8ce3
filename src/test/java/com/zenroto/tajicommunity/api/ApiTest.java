/*
 * Calls the app's Api classes directly and checks how replies reach the success and failure
 * callbacks. It covers a login reply saved as the session, a list reply parsed into MusicInfo
 * objects, a non-success code with its messages, and a 401 that logs in again. Each call stores
 * the reply or the throwable in a field, and awaitReply waits until either is set. ApiServer.once
 * sets the status and body that the named endpoint returns for one call.
 */
package com.zenroto.tajicommunity.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.zenroto.tajicommunity.AppTest;
import com.zenroto.tajicommunity.model.LoginInfo;
import com.zenroto.tajicommunity.model.music.MusicInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;

import org.junit.Test;

import java.util.List;

import stubs.server.ApiServer;

/** The network layer through the app's Api classes against the API stand-in. */
public class ApiTest extends AppTest {
    /**
     * Set by the success callback; reset per test because JUnit makes a new instance for every
     * test method.
     */
    private HHSoftBaseResponse reply;
    private Throwable error;

    /**
     * Returns on the first callback of either kind, so a test that expects success fails on the
     * null reply if the error path ran.
     */
    private void awaitReply() {
        waitFor(() -> reply != null || error != null);
    }

    @Test
    public void loginReplyBecomesSessionUser() {
        AccountApi.userLogin("13800000001", "123456", "1", "", (c, r) -> reply = r, (c, t) -> error = t);
        awaitReply();
        assertEquals(100, reply.code);
        // The reply object is a LoginInfo; saving it puts the server's tokens ut1 and acce1 into
        // the session.
        UserSessionUtils.saveLoginInfo(context(), (LoginInfo) reply.object);
        assertEquals("ut1", UserSessionUtils.getUserToken(context()));
        assertEquals("acce1", UserSessionUtils.getAccessToken(context()));
    }

    @Test
    public void listReplyBecomesTypedList() {
        MusicApi.getMusicList("", "1", "1", "15", (c, r) -> reply = r, (c, t) -> error = t);
        awaitReply();
        List<MusicInfo> list = (List<MusicInfo>) reply.object;
        assertEquals(2, list.size());
        assertEquals("Music 3", list.get(1).getMusicTitle());
    }

    @Test
    public void otherCodeReachesCallerWithItsMessage() {
        // Code 102 with two result entries; the caller gets their messages joined by a comma
        // instead of the top-level "x", and no object.
        ApiServer.once("musiclist", 200, "{\"code\":102,\"message\":\"x\",\"result\":[{\"message\":\"a\"},{\"message\":\"b\"}]}");
        MusicApi.getMusicList("", "0", "1", "15", (c, r) -> reply = r, (c, t) -> error = t);
        awaitReply();
        assertEquals(102, reply.code);
        assertEquals("a,b", reply.message);
        assertNull(reply.object);
    }

    @Test
    public void unauthorizedLogsInAgainAndRetriesOnce() {
        logIn();
        // The first call gets a 401; the layer logs in again, so the caller sees the retried
        // success and the access token is no longer acce1.
        ApiServer.once("usermusicinfo", 401, "");
        MusicApi.getUserMusicInfo("1", "15", (c, r) -> reply = r, (c, t) -> error = t);
        awaitReply();
        assertEquals(100, reply.code);
        assertEquals("Music 1", ((List<MusicInfo>) reply.object).get(0).getMusicTitle());
        assertNotEquals("acce1", UserSessionUtils.getAccessToken(context()));
    }

    @Test
    public void refusedReLoginLogsOut() {
        logIn();
        ApiServer.once("usermusicinfo", 401, "");
        // When the re-login is refused with code 101, the failure callback gets a throwable whose
        // message is that code, and the session is cleared.
        ApiServer.once("user_relogin", 200, "{\"code\":101,\"message\":\"expired\",\"result\":\"\"}");
        MusicApi.getUserMusicInfo("1", "15", (c, r) -> reply = r, (c, t) -> error = t);
        awaitReply();
        assertEquals("101", error.getMessage());
        assertFalse(UserSessionUtils.isLoggedIn(context()));
    }
}
