/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): the private half of the
 * key pair whose public half the app's utils/RSAUtil holds, and the decryption of field "d":
 * Base64, then blocks of 128 bytes, each RSA/ECB/PKCS1Padding, the plain texts joined as UTF-8.
 */
package com.jaltetix.stub.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

final class Rsa {

    /** PKCS#8 encoding of the 1024-bit private key, Base64. */
    private static final String PRIVATE_KEY =
            "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAJg1J5qFyJAnqih2L/nfCoQy1cnIn+PUZb1tofQyhRCAO61zRl+y"
            + "qCXuG+jIWdSz9Xi8s9rRjMl1kkoFSW5RCTMsVxeFU5j2olIzRSYxdv61KTUS03zyHqZVlvsgs5sY/amBoSEUHViCSUYZcsRB2jkC"
            + "ctWfLebVCmUD/y/h1T23AgMBAAECgYAQRW5saGzebD8WgDv0vFFFfKG6JoZhNq2BqJytnFD5SJwYmMAnLtQm6eN16SUhRfOx6opX"
            + "lBs21ijDXPlSn7sZ4SkBPUEAJ+1H+dt2tNYAgyGqlq6TqEvudSI4ijBL/8FS8BSKKVzg/QYPgC4H8mU3LqePghNP1Qvrx2+Lkaed"
            + "IQJBAMa2vTZ0HoacOtgo4o8sGqNilGbkhJB4XSWiqVKBKszFbY5FLB08ofM2Nj5426nYYbcBd6q58I4HGQ11C86z2skCQQDEFjdw"
            + "eykjdM+yGKmkmvADX2AhCdnyupMbB1UUQBkJvcyr1TAptB8RMSbd6qFTMjxL2qtu58wrizIdvDy7ZBR/AkEAs1zw7zzi7NgJ2WEW"
            + "FutVZBKwJyuvaIPsd/MZ6OnESy8NU3SmfAFloRVW4w7OH8G7eadub4EEW/6WI2p57Oq02QJAcZ/OEEfN1tXhZHoWE2QUoF+r/HkQ"
            + "6i5i/86H5mweFh79crTea8wMFJI+y2kigmshtXLI1ENNdA38xG5HYu7jUQJAajohkumeJC2MrmC624CH2UsASBEV6rdjn9thIZSb"
            + "GA7ZsrE9+9WEhX5tutrc1KU1eCd9TojgP4sPJK+oZYVv8g==";

    private static final int BLOCK = 128;

    private Rsa() {
    }

    static String decrypt(String base64) throws GeneralSecurityException {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] secret = Base64.getDecoder().decode(base64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < secret.length; i += BLOCK) {
            out.writeBytes(cipher.doFinal(secret, i, Math.min(BLOCK, secret.length - i)));
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
