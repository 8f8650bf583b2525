package com.torvelio.Utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128-CBC with the key and IV that FeePaymentFragment holds. The text is padded with zero bytes to a
 * multiple of 16 (AES/CBC/NoPadding); the school server decrypts the hex the same way.
 */
public class MCrypt {

    private String iv = "fedcba9876543210";
    private String SecretKey = "0123456789abcdef";
    private IvParameterSpec ivspec;
    private SecretKeySpec keyspec;
    private Cipher cipher;

    public MCrypt() {
        ivspec = new IvParameterSpec(iv.getBytes());
        keyspec = new SecretKeySpec(SecretKey.getBytes(), "AES");
        try {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public byte[] encrypt(String text) throws Exception {
        byte[] plain = text.getBytes("UTF-8");
        byte[] padded = new byte[(plain.length + 15) / 16 * 16];
        System.arraycopy(plain, 0, padded, 0, plain.length);
        cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
        return cipher.doFinal(padded);
    }

    public static String bytesToHex(byte[] data) {
        StringBuilder str = new StringBuilder();
        for (byte b : data) {
            str.append(String.format("%02x", b & 0xff));
        }
        return str.toString();
    }
}
