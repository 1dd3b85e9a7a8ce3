/*
 * Turns a Base64 X.509 public key into an RSAPublicKey and encrypts bytes with it using RSA and
 * PKCS#1 v1.5 padding, returning Base64 text. Call loadPublicKey first so that encrypt gets a
 * non-null key. Known JCA failures are rethrown as plain Exceptions with short messages; the other
 * failures make encrypt return null.
 */
package app.crypto;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher {

    public static String encrypt(RSAPublicKey key, byte[] data) throws Exception{
        if (key == null) throw new Exception("加密公钥为空, 请设置");
        try {
            // RSA in ECB mode encrypts one block, so doFinal throws IllegalBlockSizeException for
            // data longer than the key length in bytes minus 11.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] enBytes = cipher.doFinal(data);

            // NO_WRAP keeps the ciphertext on a single line.
            return Base64.encodeToString(enBytes, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此加密算法");
        } catch (NoSuchPaddingException e) {
            // This case is only printed, and control falls through to the null return.
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            throw new Exception("加密公钥非法,请检查");
        } catch (IllegalBlockSizeException e) {
            throw new Exception("明文长度非法");
        } catch (BadPaddingException e) {
            throw new Exception("明文数据已损坏");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static RSAPublicKey loadPublicKey(String publicKeyStr) throws Exception {
        try {
            // Malformed Base64 throws IllegalArgumentException, which no catch here handles, so it
            // reaches the caller.
            byte[] buffer = Base64.decode(publicKeyStr, Base64.DEFAULT);

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }
}
