/*
 * Turns a base64 X.509 public key and a text into base64 RSA ciphertext.
 */
package com.torvelio.Fee_Payment.FeePayment_Utility;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts "amount=..&currency=.." with the RSA public key (base64) that GetRSA.php returns.
 */
public class RSAUtility {

    public static String encrypt(String plainText, String key) {
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            // PKCS#1 v1.5 padding caps the input at the key length minus 11 bytes, for example 245
            // bytes with a 2048-bit key; longer text fails and lands in the catch below.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            // Any failure, such as a malformed key, is only printed, and the caller then receives
            // an empty string instead of an exception.
            e.printStackTrace();
        }
        return "";
    }
}
