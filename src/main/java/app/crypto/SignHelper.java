/*
 * Applies the RSA helpers with fixed keys: signText signs any text, and buildToken encrypts the
 * current time with the embedded public key. Both methods swallow errors, so callers get an empty
 * or null string instead of an exception.
 */
package app.crypto;

import android.text.TextUtils;

import com.zenvirix.hhsoftsdkkit.utils.DateUtils;

import java.security.interfaces.RSAPublicKey;

public class SignHelper {

    private static final String privateKey = "YOUR_RSA_PRIVATE_KEY";

    //加密的公钥
    private static final String encryptPublicKey ="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjjOPt0LCbKVjaMRW1yzak+2ZwH6VZE02MZBSPauu3q45ip2P4SeDW81nVYuzwdQ9EKo75O7dYBSMFiJxSraixzn8Enmiz0Z1tSMtzXjYHBuW0o4k+7lMaGIn0jgu1gEFn0nidYjuRhrOJwvlXsdIR5G3uD/MsT628gYCxIOHP/RdNtBCG4zrYD1V31NWdxJVjjpS4R1LbhbucVL0LXZVOtz69mVTtVqTYumtAtlNVRBdyDDP7t7Br1oNaOIeZ3XPLVL1NoMDkbWs/5QoVUfTOw7G1bSj6Hk2etsurMPvZLppoNMWmhGzpEG+A5PTZsOfBPOViww25/ZZz/PJ3nNDUwIDAQAB";

    public static String signText(String signText) {
        String signature = RsaSigner.sign(signText, privateKey);
        // RsaSigner.sign returns null on failure, and TextUtils.isEmpty maps both null and "" to
        // "", so this method never returns null.
        return TextUtils.isEmpty(signature) ? "" : signature;
    }

    /**
     * Encrypts the decimal text of DateUtils.getCurrentTime(); returns "" if the key fails to load, and null if
     * encrypt swallows an error.
     */
    public static String buildToken() {
        long b = DateUtils.getCurrentTime();
        // The time is encrypted as its decimal digits, not as raw long bytes.
        String encodeText = "" + b;
        // Starts as "" so that a failure in loadPublicKey makes the method return an empty string.
        String key = "";
        try {
            RSAPublicKey publicKey = RsaCipher.loadPublicKey(encryptPublicKey);
            key = RsaCipher.encrypt(publicKey, encodeText.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }
}
