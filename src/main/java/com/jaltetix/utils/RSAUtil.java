package com.jaltetix.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts the request parameters that HttpUtil sends as field "d": RSA/ECB/PKCS1Padding with the
 * server's 1024-bit public key, the UTF-8 text cut into blocks of 117 bytes, the 128-byte ciphertexts
 * joined and Base64-encoded without line breaks. The server holds the matching private key.
 */
public class RSAUtil {

    /** X.509 (SubjectPublicKeyInfo) encoding of the server's public key, Base64. */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCYNSeahciQJ6oodi/53wqEMtXJyJ/j1GW9baH0MoUQgDutc0Zfsqgl7hvoyFnUs/V4vLPa0YzJdZJKBUluUQkzLFcXhVOY9qJSM0UmMXb+tSk1EtN88h6mVZb7ILObGP2pgaEhFB1YgklGGXLEQdo5AnLVny3m1QplA/8v4dU9twIDAQAB";

    /** Largest plain block for a 1024-bit key with PKCS#1 v1.5 padding: 128 - 11 bytes. */
    private static final int BLOCK = 117;

    public static String encryptByPublic(String data) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] plain = data.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < plain.length; i += BLOCK) {
                byte[] block = cipher.doFinal(plain, i, Math.min(BLOCK, plain.length - i));
                out.write(block, 0, block.length);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app holds only the public half of the key pair, so it cannot encrypt with the private
     * one (HttpUtil calls this only for EncryptType.RAS_PRIVATE, which nothing selects).
     */
    public static String encryptByPrivate(String data) {
        throw new IllegalStateException("no private key in the app");
    }
}
