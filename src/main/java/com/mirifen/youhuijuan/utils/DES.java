/*
 * Encrypts a string's UTF-8 bytes with DES/ECB/PKCS5Padding and returns the ciphertext as one
 * Base64 line without line breaks.
 */
package com.mirifen.youhuijuan.utils;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DES {
    //DES加密，密钥取key的前8个字节，结果Base64
    public static String encode(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // Arrays.copyOf keeps the first 8 key bytes and pads a shorter key with zero bytes.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 8), "DES"));
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
