/*
 * Static accessors over AppPrefs and TokenStore for the current session; the stored user token
 * decides whether someone is logged in. Login info is saved in one putAll call and cleared by
 * overwriting keys with "" in another. The member flag, city id, coordinates and refusal time are
 * read with "0" as the default. Name, token and push client id are read with AppPrefs.getString,
 * without a default.
 */
package com.zenroto.tajicommunity.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zenroto.tajicommunity.config.PrefKeys;
import com.zenroto.tajicommunity.model.LoginInfo;

import java.util.HashMap;
import java.util.Map;

import app.util.AppPrefs;
import app.util.TokenStore;

/**
 * The logged-in user (the user token is kept under PrefKeys.userIdKey), its tokens, the push client id and
 * the chosen city and location, all kept in AppPrefs.
 */
public class UserSessionUtils {

    public static String getUserToken(Context context) {
        // The token lives under userIdKey, the key that saveLoginInfo fills from getUserToken().
        return AppPrefs.getString(context, PrefKeys.userIdKey);
    }

    public static boolean isLoggedIn(Context context) {
        // TextUtils.isEmpty treats null and "" alike, so both a token never saved and one cleared
        // by clearLoginInfo count as logged out.
        return !TextUtils.isEmpty(getUserToken(context));
    }

    public static String getAccessToken(Context context) {
        // Read from TokenStore under TokenStore.KEY_ACCESS_TOKEN, not through AppPrefs.
        return TokenStore.getString(context, TokenStore.KEY_ACCESS_TOKEN);
    }

    public static String getPushClientId(Context context) {
        return AppPrefs.getString(context, PrefKeys.clientIdKey);
    }

    /**
     * "1" for a member.
     */
    public static String getUserIdentity(Context context) {
        return AppPrefs.getStringOrDefault(context, PrefKeys.isMemberKey, "0");
    }

    public static String getCityName(Context context) {
        return AppPrefs.getString(context, PrefKeys.userCityKey);
    }

    public static String getCityId(Context context) {
        return AppPrefs.getStringOrDefault(context, PrefKeys.userCityIdKey, "0");
    }

    public static String getLatitude(Context context) {
        // Latitude and longitude are kept as strings, with "0" passed as the default.
        return AppPrefs.getStringOrDefault(context, PrefKeys.userLatKey, "0");
    }

    public static String getLongitude(Context context) {
        return AppPrefs.getStringOrDefault(context, PrefKeys.userLngKey, "0");
    }

    /**
     * Milliseconds of the last refused location permission, "0" if never refused.
     */
    public static String getLocationRefuseTime(Context context) {
        return AppPrefs.getStringOrDefault(context, PrefKeys.currentTimeDeniedKey, "0");
    }

    /**
     * All six fields go into one putAll call; the user token is stored under userIdKey, which
     * getUserToken and isLoggedIn read.
     */
    public static void saveLoginInfo(Context context, LoginInfo info) {
        Map<String, String> values = new HashMap<>();
        values.put(PrefKeys.userIdKey, info.getUserToken());
        values.put(PrefKeys.accessTokenKey, info.getAccessToken());
        values.put(PrefKeys.refreshTokenKey, info.getRefreshToken());
        values.put(PrefKeys.loginNameKey, info.getLoginName());
        values.put(PrefKeys.nickNameKey, info.getNickName());
        values.put(PrefKeys.headImgKey, info.getHeadImg());
        AppPrefs.putAll(context, values);
    }

    /**
     * Overwrites twelve keys with "" instead of removing them: the six written by saveLoginInfo
     * plus TokenStore.KEY_EXPIRE_IN, the account id, the member flag and three state keys. City,
     * location and push client id are kept.
     */
    public static void clearLoginInfo(Context context) {
        Map<String, String> values = new HashMap<>();
        for (String key : new String[]{PrefKeys.userIdKey, PrefKeys.accessTokenKey, PrefKeys.refreshTokenKey,
                TokenStore.KEY_EXPIRE_IN, PrefKeys.loginNameKey, PrefKeys.nickNameKey, PrefKeys.headImgKey,
                PrefKeys.userAccountIdKey, PrefKeys.isMemberKey, PrefKeys.fistCoinKey, PrefKeys.storeStateKey,
                PrefKeys.coachStateKey}) {
            values.put(key, "");
        }
        AppPrefs.putAll(context, values);
    }
}
