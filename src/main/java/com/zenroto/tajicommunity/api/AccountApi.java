/*
 * Builds the request parameters for the account endpoints and hands each map to HttpRequests with
 * an endpoint name and the two callbacks. The endpoints cover sending a phone code, registering,
 * logging in by password or WeChat, changing or resetting passwords and binding a phone. Each
 * method fills a new HashMap and adds the SignHelper.buildToken() value under "timestamp". It then
 * adds a "_sign" that SignHelper.signText computes over the app's sign prefix, the literal "2" and
 * a per-endpoint suffix, and returns the Call from HttpRequests.get or post. Nothing is kept
 * between calls; device and user tokens are read from UserSessionUtils each time, and no request
 * value enters the signed text in this file.
 */
package com.zenroto.tajicommunity.api;

import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.model.LoginInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import net.rentarex.HttpRequests;
import app.crypto.SignHelper;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 用户接口
 */
public class AccountApi {

    /**
     * 获取手机验证码
     *
     * @return
     */
    public static Call<String> verifyCodeByTel(String userTel, String verifyCodeType, BiConsumer<Call<String>, HHSoftBaseResponse> successListener,
                                              BiConsumer<Call<String>, Throwable> errorListener) {
        // This is the only GET in this file; like forgetPassword and bindTel it passes 0 with a
        // null model class, while register, login and the password updates pass LoginInfo.class
        // with 1.
        Map<String, String> param = new HashMap<>();
        param.put("user_tel", userTel);
        param.put("verify_code_type", verifyCodeType);
        param.put("timestamp", SignHelper.buildToken());
        // The signed text here is fixed: prefix + "2" + "~asfdgfd". It does not change with
        // userTel or verifyCodeType, so two code requests for different phones carry the same
        // "_sign".
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + "~asfdgfd"));
        return HttpRequests.get(false, 0, null, "verifycodebytel", param, successListener, errorListener);
    }

    /**
     * 用户注册
     *
     * @param login_name
     * @param login_pwd
     * @param verify_code
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> userRegister(String login_name, String login_pwd, String verify_code, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> map = new HashMap<>();
        // Registration sends the push client id as device_token and a fixed device_type of "1",
        // the same pair that userLogin and wxUserLogin put in their maps.
        map.put("device_token", UserSessionUtils.getPushClientId(HuahanApplication.getAppContext()));
        map.put("device_type", "1");
        map.put("login_name", login_name);
        map.put("login_pwd", login_pwd);
        map.put("verify_code", verify_code);
        // p_user_token is whatever token UserSessionUtils holds at call time; if that is null,
        // HashMap stores it as a null entry and it reaches HttpRequests unchanged.
        map.put("p_user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        map.put("timestamp", SignHelper.buildToken());
        map.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" +  "~asdfghg"));
        // userRegister, userLogin and bindTel share the "~asdfghg" suffix, so their signed text is
        // identical; registration passes true as the first argument where userLogin passes false.
        return HttpRequests.post(true, 1, LoginInfo.class, "userregist", map, successListener, errorListener);
    }

    /**
     * 用户登录
     *
     * @param login_name
     * @param login_pwd
     * @param login_type
     * @param verify_code
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> userLogin(String login_name, String login_pwd, String login_type, String verify_code, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> map = new HashMap<>();
        map.put("device_token", UserSessionUtils.getPushClientId(HuahanApplication.getAppContext()));
        map.put("device_type", "1");
        map.put("login_name", login_name);
        map.put("login_pwd", login_pwd);
        // login_pwd, login_type and verify_code are all put in the map on every call; this method
        // does not check which of password or code the given login_type needs.
        map.put("login_type", login_type);
        map.put("verify_code", verify_code);
        map.put("timestamp", SignHelper.buildToken());
        map.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + "~asdfghg"));
        return HttpRequests.post(false, 1, LoginInfo.class, "userlogin", map, successListener, errorListener);
    }

    /**
     * 微信用户登录
     *
     * @param head_img
     * @param nick_name
     * @param wx_open_id
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> wxUserLogin(String head_img, String nick_name, String wx_open_id, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        // WeChat login sends wx_open_id with the profile fields head_img and nick_name instead of
        // a login name and password, and signs with its own "~dfdsfs1" suffix.
        Map<String, String> param = new HashMap<>();
        param.put("device_token", UserSessionUtils.getPushClientId(HuahanApplication.getAppContext()));
        param.put("device_type", "1");
        param.put("head_img", head_img);
        param.put("nick_name", nick_name);
        param.put("wx_open_id", wx_open_id);
        param.put("timestamp", SignHelper.buildToken());
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + "~dfdsfs1"));
        return HttpRequests.post(false, 1, LoginInfo.class, "wxuserlogin", param, successListener, errorListener);
    }

    /**
     * 修改登录密码
     * @param newLoginPwd
     * @param oldLoginPwd
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> updateLoginPassword(String newLoginPwd, String oldLoginPwd, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        // The token is read from the stored session rather than taken as an argument, unlike
        // bindTel, which is given user_token by its caller.
        param.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        param.put("new_login_pwd", newLoginPwd);
        param.put("old_login_pwd", oldLoginPwd);
        param.put("timestamp", SignHelper.buildToken());
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + "~hjhj"));
        return HttpRequests.post(true, 1, LoginInfo.class, "updateloginpwd", param, successListener, errorListener);
    }

    /**
     * 忘记登录密码
     * @param loginName
     * @param loginPwd
     * @param verifyCode
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> forgetPassword(String loginName, String loginPwd, String verifyCode, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        // Password reset sends no user token, only the login name, the new password and the verify
        // code.
        param.put("login_name", loginName);
        param.put("login_pwd", loginPwd);
        param.put("verify_code", verifyCode);
        param.put("timestamp", SignHelper.buildToken());
        // Uses the same "~hjhj" suffix as updateLoginPassword, so both requests carry the same
        // "_sign".
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + "~hjhj"));
        return HttpRequests.post(true, 0, null, "forgetpwd", param, successListener, errorListener);
    }

    /**
     * 绑定手机号
     * @param user_token
     * @param loginName
     * @param loginPwd
     * @param verifyCode
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> bindTel(String user_token, String loginName, String loginPwd, String verifyCode, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        // The token comes from the caller, so binding can run with a token other than the one
        // stored in UserSessionUtils.
        param.put("user_token", user_token);
        param.put("login_name", loginName);
        param.put("login_pwd", loginPwd);
        param.put("verify_code", verifyCode);
        param.put("timestamp", SignHelper.buildToken());
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + "~asdfghg"));
        return HttpRequests.post(true, 0, null, "bindtel", param, successListener, errorListener);
    }

    /**
     * 修改支付密码
     * @param payPwd
     * @param verifyCode
     * @param successListener
     * @param errorListener
     * @return
     */
    public static Call<String> updatePayPassword(String payPwd, String verifyCode, BiConsumer<Call<String>,
            HHSoftBaseResponse> successListener, BiConsumer<Call<String>, Throwable> errorListener) {
        Map<String, String> param = new HashMap<>();
        // No local check is made; pay_pwd and verify_code are put in the map as given, and the
        // result is parsed with LoginInfo.class like the login calls.
        param.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        param.put("pay_pwd", payPwd);
        param.put("verify_code", verifyCode);
        param.put("timestamp", SignHelper.buildToken());
        param.put("_sign", SignHelper.signText(AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2" + "~fgdgfhf"));
        return HttpRequests.post(true, 1, LoginInfo.class, "updatepaypwd", param, successListener, errorListener);
    }
}
