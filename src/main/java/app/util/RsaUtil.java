/*
 * RSA helpers that encrypt text under a fixed public key in PKCS#1 blocks and return Base64.
 * encryptInChunks splits long text, gets the lazily built key from getPublicKey, and encrypts each
 * piece with rsaCrypt.
 */
package app.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

public class RsaUtil {
    /**
     * Base64 of an X.509-encoded public key, which buildKey parses with X509EncodedKeySpec.
     */
    static String publicKeyBase64 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCWe9XMKfJT0uubk6uCCb3J5aX9uycVg3PK48GiNK5Gc4gKJKwzEWAsNAp0aVRiH/qZK3NEJfJotSy5ZBQZqXuTM20IffPInsYKvcNRWy6lj43YyBOfG0TfqPGfXRjZcDoOIGGSw4Kz4LnOBCRSZB1l4hUPJ0WCViHEKMcaHTARcwIDAQAB";
    static Key publicKey;

    public static Key getPublicKey() throws Exception {
        // The key is parsed on first use and then reused.
        if (publicKey == null) {
            publicKey = buildKey(true, publicKeyBase64);
        }
        return publicKey;
    }

    public static Key buildKey(boolean isPublic, String keyDesc) throws Exception {
        byte[] buffer = Base64.decode(keyDesc, Base64.DEFAULT);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        Key publicKey;
        // A false isPublic parses a PKCS#8 private key; the local variable holds either kind.
        if (!isPublic) {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            publicKey = keyFactory.generatePrivate(keySpec);
        } else {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            publicKey = keyFactory.generatePublic(keySpec);
        }
        return publicKey;
    }

    public static String rsaCrypt(int mode, Key key, String content) throws Exception {
        boolean isEncrypt = mode == Cipher.ENCRYPT_MODE;
        byte[] buffer = content.getBytes("utf-8");
        // For decryption, content must be the Base64 text that encryption produced; it is decoded
        // to raw cipher bytes first.
        if (!isEncrypt)
            buffer = Base64.decode(buffer, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        byte[] cryptoContent = null;
        // Input is processed in blocks of 100 plaintext bytes or 128 ciphertext bytes. For
        // example, 250 bytes to encrypt become blocks of 100, 100 and 50, whose outputs are joined
        // and then Base64-encoded once.
        int maxLength = isEncrypt ? 100 : 128;
        if (buffer.length > maxLength) {
            ByteArrayInputStream in = new ByteArrayInputStream(buffer);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[maxLength];
            int len;
            while ((len = in.read(buff)) >= 0) {
                if (len == 0) continue;
                byte[] doFinal;
                // A full block is passed directly; a short last block is copied so no stale bytes
                // from the previous read are encrypted.
                if (len == maxLength) {
                    doFinal = buff;
                } else {
                    doFinal = new byte[len];
                    System.arraycopy(buff, 0, doFinal, 0, len);
                }
                out.write(cipher.doFinal(doFinal));
            }
            cryptoContent = out.toByteArray();
        } else {
            cryptoContent = cipher.doFinal(buffer);
        }
        if (isEncrypt) {
            // Base64.DEFAULT inserts line breaks into long output; decryption reverses this with
            // the same flag.
            cryptoContent = Base64.encode(cryptoContent, Base64.DEFAULT);
        }
        return new String(cryptoContent, "utf-8");
    }

    /**
     * Splits text into pieces of at most 100 characters and encrypts each one. Multi-byte UTF-8
     * characters can make a piece longer than 100 bytes, and rsaCrypt then splits it further.
     */
    public static List<String> encryptInChunks(String content) {
        List<String> encryptedList = null;
        try {
            String spare = content;
            while (!TextUtils.isEmpty(spare)) {
                String read = null;
                if (spare.length() > 100) {
                    read = spare.substring(0, 100);
                    spare = spare.substring(100);
                } else {
                    read = spare;
                    spare = "";
                }
                String encrypted = rsaCrypt(Cipher.ENCRYPT_MODE, getPublicKey(), read);
                if (!TextUtils.isEmpty(encrypted)) {
                    if (encryptedList == null)
                        encryptedList = new ArrayList<>();
                    encryptedList.add(encrypted);
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return encryptedList;
    }

}
