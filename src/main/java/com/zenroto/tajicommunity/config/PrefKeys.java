/*
 * String keys for saved user and session values: privacy consent, user id and tokens, phone, store
 * and coach states, location and city, membership, and profile details.
 */
package com.zenroto.tajicommunity.config;

/**
 * Keys mix snake_case and camelCase (storeState, coachState, fistCoin), so callers must use these
 * exact strings. The fields are not final and can be reassigned.
 */
public class PrefKeys {
    public static String privacyAgreedKey = "is_agree_privacy_protect";
    public static String userIdKey = "user_id";
    public static String accessTokenKey = "access_token";
    public static String refreshTokenKey = "refresh_token";
    public static String userAccountIdKey = "user_account_id";
    public static String localPhoneKey = "local_phone";
    public static String storeStateKey = "storeState";//店铺状态
    public static String coachStateKey = "coachState";//教练状态
    public static String userLngKey = "user_lng";
    public static String userLatKey = "user_lat";
    public static String userCityLocaKey = "user_city_loca";
    public static String userCityKey = "user_city";
    public static String userCityIdKey = "user_city_id";
    public static String currentTimeDeniedKey = "current_time_denied";
    public static String isMemberKey = "is_member";
    public static String fistCoinKey = "fistCoin";
    public static String clientIdKey = "client_id";
    public static String headImgKey = "head_img";
    public static String loginNameKey = "login_name";
    public static String nickNameKey = "nick_name";
}
