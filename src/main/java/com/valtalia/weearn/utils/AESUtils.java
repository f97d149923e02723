/*
 * AES-CBC encryption with PKCS5 padding: encrypt joins the fixed app key with the caller's key,
 * and aes encrypts the UTF-8 text under that key and returns the result Base64-encoded.
 */
package com.valtalia.weearn.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * aes对称加密方法
 */
public class AESUtils {
    public final static String APPKEY = "XXXX";
    public final static String VIPARA = "0102030405060708";
    public final static String bm = "utf-8";

    public static String aes(String dataPassword, String cleartext) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(VIPARA.getBytes());
        // The key bytes come from the platform default charset, and their count must be 16, 24 or
        // 32, or init throws.
        SecretKeySpec key = new SecretKeySpec(dataPassword.getBytes(), "AES");

        // 创建密码器
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
        byte[] encryptedData = cipher.doFinal(cleartext.getBytes(bm));
        return Base64Utils.encode(encryptedData);
    }

    public static String encrypt(String cleartext, String myKey) {
        String s;
        try {
            s = aes(APPKEY + myKey, cleartext);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a wrong key length, returns this marker string instead of
            // throwing.
            s = "encryptError";
        }
        return s;
    }
}
