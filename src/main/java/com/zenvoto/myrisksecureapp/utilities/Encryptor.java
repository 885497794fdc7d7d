/*
 * Encrypts text under a Keystore AES key that getSecretKey fetches by alias or creates on first
 * use, keeping the IV of the latest encryption in a field. The caller has to read getIv after each
 * encryptText and store it with the ciphertext, because the next call replaces it. Decryptor
 * shares the provider and transformation constants so both sides stay in step.
 */
package com.zenvoto.myrisksecureapp.utilities;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Encrypts text with an AES/GCM key kept in the Android Keystore under the given alias; the key is
 * made on first use and reused after, so Decryptor can read every value back with the IV of its
 * own encryption (getIv, read right after encryptText).
 */
public class Encryptor {
    /**
     * Provider name shared with Decryptor so both open the same key store.
     */
    static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    /**
     * Also used by Decryptor, so both sides use the same mode and padding.
     */
    static final String TRANSFORMATION = "AES/GCM/NoPadding";

    /**
     * IV of the most recent encryptText call on this instance; it is null until the first call.
     */
    private byte[] iv;

    public byte[] encryptText(String alias, String text) throws UnrecoverableEntryException,
            NoSuchAlgorithmException, KeyStoreException, NoSuchProviderException, NoSuchPaddingException,
            InvalidKeyException, IOException, InvalidAlgorithmParameterException, BadPaddingException,
            IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // No IV is passed, so the provider creates a fresh random one for each encryption, and
        // Keystore GCM keys by default refuse one supplied by the caller.
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(alias));
        // Read straight after init, since this IV is needed to decrypt and exists only on this
        // cipher.
        iv = cipher.getIV();
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] getIv() {
        return iv;
    }

    private SecretKey getSecretKey(String alias) throws NoSuchAlgorithmException, NoSuchProviderException,
            InvalidAlgorithmParameterException, KeyStoreException, UnrecoverableEntryException, IOException {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        try {
            // A certificate failure on load is rethrown as a KeyStoreException, keeping the
            // declared exception list shorter.
            keyStore.load(null);
        } catch (CertificateException e) {
            throw new KeyStoreException(e);
        }
        KeyStore.Entry entry = keyStore.getEntry(alias, null);
        // An existing key is reused, so values encrypted earlier under the same alias stay
        // readable.
        if (entry instanceof KeyStore.SecretKeyEntry) {
            return ((KeyStore.SecretKeyEntry) entry).getSecretKey();
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
        // The GCM block mode and no padding must match TRANSFORMATION, or cipher init rejects the
        // key.
        keyGenerator.init(new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        // generateKey also stores the key in the Keystore under the alias, so the next lookup
        // finds it.
        return keyGenerator.generateKey();
    }
}
