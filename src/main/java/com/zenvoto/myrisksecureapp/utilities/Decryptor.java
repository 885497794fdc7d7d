/*
 * Turns bytes made by Encryptor back into text. The constructor opens the Android Keystore once,
 * and each decryptData call looks up the key by alias and runs AES/GCM with the IV saved at
 * encryption time. Any mismatch of key, IV or data surfaces as one of the declared exceptions
 * rather than as wrong text.
 */
package com.zenvoto.myrisksecureapp.utilities;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Reads back what Encryptor wrote: the AES key of the alias from the Android Keystore, the IV
 * stored beside the data, a 128-bit GCM tag.
 */
public class Decryptor {
    private final KeyStore keyStore;

    public Decryptor() throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        keyStore = KeyStore.getInstance(Encryptor.ANDROID_KEY_STORE);
        // The Android Keystore must be loaded before use and takes no input stream, so null is
        // passed.
        keyStore.load(null);
    }

    public String decryptData(String alias, byte[] encryptedData, byte[] iv) throws UnrecoverableEntryException,
            NoSuchAlgorithmException, KeyStoreException, NoSuchPaddingException, InvalidKeyException, IOException,
            BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
        // No protection parameter is given; keys in this store are looked up by alias alone.
        KeyStore.Entry entry = keyStore.getEntry(alias, null);
        // An unknown alias returns a null entry, which fails this check, so a missing key is
        // reported as a KeyStoreException naming the alias instead of a NullPointerException.
        if (!(entry instanceof KeyStore.SecretKeyEntry)) {
            throw new KeyStoreException("No key under " + alias);
        }
        Cipher cipher = Cipher.getInstance(Encryptor.TRANSFORMATION);
        // The tag length of 128 bits and the IV must match what Encryptor used for this
        // ciphertext; the IV has to be the one Encryptor.getIv returned right after that
        // encryption.
        cipher.init(Cipher.DECRYPT_MODE, ((KeyStore.SecretKeyEntry) entry).getSecretKey(), new GCMParameterSpec(128, iv));
        // doFinal also checks the GCM tag, so changed data or a wrong IV throws instead of
        // returning text. The bytes are decoded as UTF-8, matching how Encryptor encoded them.
        return new String(cipher.doFinal(encryptedData), StandardCharsets.UTF_8);
    }
}
