/*
 * Signs text with SHA-1 RSA using a Base64 private key and returns the signature as single-line
 * Base64, or null on any failure.
 */
package app.crypto;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {


    public static String sign(String content, String privateKey) {
        // 通过PKCS#8编码的Key指令获得私钥对象
        try {
            byte[] bytes = Base64.decode(privateKey, Base64.DEFAULT);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(bytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey privateK = keyFactory.generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(privateK);
            // getBytes uses the platform default charset, so the verifier must hash the same byte
            // encoding of the text.
            signature.update(content.getBytes());
            byte[] result = signature.sign();
            return Base64.encodeToString(result, Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
