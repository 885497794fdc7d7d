/*
 * Stores a user's email and password in the private "user_info" preferences, each encrypted by the
 * Encryptor under a fixed key alias with its Base64 IV beside it, and reads them back through the
 * Decryptor; a client code is kept there in plain text. saveCredentials encrypts each value, reads
 * the encryptor's IV straight after it and writes all four entries in one apply. getEmail and
 * getPassword read a value and its IV, Base64-decode both and pass them to decryptString under the
 * same alias, so stored entries are readable only while that alias's key is available.
 */
package com.zenvoto.myrisksecureapp.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.zenvoto.myrisksecureapp.utilities.Decryptor;
import com.zenvoto.myrisksecureapp.utilities.Encryptor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class UserAccountManager {

    /**
     * Both are built once in the constructor and shared by every save and read. If construction
     * throws one of the caught exceptions, it is only logged and the fields stay null.
     */
    private Encryptor enCryptor;
    private Decryptor deCryptor;

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
    public static final Companion Companion = new Companion(null);

    public UserAccountManager() {

        // Encryptor is created first, so if its constructor throws, neither field is set. Only the
        // four listed checked exceptions are caught here; any other exception reaches the caller.
        try {
            this.enCryptor = new Encryptor();
            this.deCryptor = new Decryptor();
        } catch (CertificateException e) {
            Log.d("UserAccountManger", Intrinsics.stringPlus(
                    "Exception Occurred: ",e.getMessage()));
        } catch (NoSuchAlgorithmException e) {
            Log.d("UserAccountManger", Intrinsics.stringPlus(
                    "Exception Occurred: ",e.getMessage()));
        } catch (KeyStoreException e) {
            Log.d("UserAccountManger", Intrinsics.stringPlus(
                    "Exception Occurred: ",e.getMessage()));
        } catch (IOException e) {
            Log.d("UserAccountManger", Intrinsics.stringPlus(
                    "Exception Occurred: ",e.getMessage()));
        }
    }

    /**
     * Must use the same alias as encryptString, or stored data cannot be read back. Every caught
     * exception is logged at error level and becomes an empty string, so a caller cannot tell a
     * failed decryption from an empty stored value.
     */
    private final String decryptString(byte[] data, byte[] iv) {
       try{
           // lets the catch clause below compile: the callee does not declare this exception
           if (false) {
               throw (NoSuchProviderException) null;
           }
           String string = this.deCryptor.decryptData("KeyStore_Alias",data,iv);
           // Throws if the decryptor hands back null instead of passing null on to callers.
           Intrinsics.checkNotNullExpressionValue(string, "deCryptor\n              " +
                   "\u2026tData(ALIAS, data, ivStr)");
           return string;
       } catch (UnrecoverableEntryException e) {
           Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                   e.getMessage()));
       } catch (NoSuchAlgorithmException e) {
           Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                   e.getMessage()));
       } catch (KeyStoreException e) {
           Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                   e.getMessage()));
       } catch (NoSuchPaddingException e) {
           Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                   e.getMessage()));
       } catch (NoSuchProviderException e) {
           Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                   e.getMessage()));
       } catch (IOException e) {
           Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                   e.getMessage()));
       } catch (InvalidKeyException e) {
           Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                   e.getMessage()));
       } catch (IllegalBlockSizeException e) {
           Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                   e.getMessage()));
       } catch (BadPaddingException e) {
           Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                   e.getMessage()));
       } catch (InvalidAlgorithmParameterException e) {
           Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                   e.getMessage()));
       }
       // Reached only after one of the caught exceptions has been logged.
       return "";
    }

    /**
     * Throws an IllegalStateException on any caught failure, so saveCredentials stores nothing.
     */
    private final byte[] encryptString(String data){
        try{
           // lets the catch clause below compile: the callee does not declare this exception
           if (false) {
               throw (SignatureException) null;
           }
           // Uses the same alias as decryptString. saveCredentials reads the IV for this
           // ciphertext through enCryptor.getIv right after this call returns.
           byte[] bytes = this.enCryptor.encryptText(
                    "KeyStore_Alias",data);
           Intrinsics.checkNotNullExpressionValue(bytes, "enCryptor\n              " +
                   "\u2026.encryptText(ALIAS, data)");
           return bytes;

        } catch (UnrecoverableEntryException e) {
            Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                    e.getMessage()));
        } catch (NoSuchAlgorithmException e) {
            Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                    e.getMessage()));
        } catch (NoSuchProviderException e) {
            Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                    e.getMessage()));
        } catch (KeyStoreException e) {
            Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                    e.getMessage()));
        } catch (IOException e) {
            Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                    e.getMessage()));
        } catch (NoSuchPaddingException e) {
            Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                    e.getMessage()));
        } catch (InvalidKeyException e) {
            Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                    e.getMessage()));
        } catch (InvalidAlgorithmParameterException e) {
            Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                    e.getMessage()));
        } catch (SignatureException e) {
            Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                    e.getMessage()));
        } catch (IllegalBlockSizeException e) {
            Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                    e.getMessage()));
        } catch (BadPaddingException e) {
            Log.e("UserAccountManger",Intrinsics.stringPlus("Exception Occurred: ",
                    e.getMessage()));
        }
        // Every caught exception falls through to here, so the caller never receives a partial or
        // empty ciphertext.
        throw new IllegalStateException("Encryption failed");
    }

    /**
     * Returns null when no client was saved, whereas getEmail and getPassword read with
     * empty-string defaults.
     */
    public final String getClient(Context context) {
        Intrinsics.checkNotNullParameter(context,"context");
        SharedPreferences preference = context
                .getSharedPreferences("user_info",Context.MODE_PRIVATE);
        return preference.getString("client",null);
    }

    /**
     * Reads the same "client" key as getClient.
     */
    public final String getClientCode(Context context) {
        return getClient(context);
    }

    /**
     * Reads the Base64 ciphertext and IV written by saveCredentials. If nothing was saved, both
     * default to "", decode to empty arrays and still reach decryptString, where any caught
     * failure comes back as "".
     */
    public final String getEmail(Context context) {
        Intrinsics.checkNotNullParameter(context,"context");
        SharedPreferences preference = context
                .getSharedPreferences("user_info",Context.MODE_PRIVATE);
        String data = preference.getString("email","");
        Intrinsics.checkNotNull(data);
        Intrinsics.checkNotNullExpressionValue(data, "preference.getString(EMAIL, \"\")!!");

        String ivStr = preference.getString("email_iv","");
        Intrinsics.checkNotNull(ivStr);
        Intrinsics.checkNotNullExpressionValue(ivStr, "preference.getString(EMAIL_IV, \"\")!!");

        // Uses the same Base64.DEFAULT flag as the encoding in saveCredentials, so decoding
        // mirrors it.
        byte[] encodedData = Base64.decode(data, Base64.DEFAULT);
        byte[] encodedIv = Base64.decode(ivStr, Base64.DEFAULT);
        Intrinsics.checkNotNullExpressionValue(encodedData, "emailBA");
        Intrinsics.checkNotNullExpressionValue(encodedIv, "emailivBA");

        return decryptString(encodedData, encodedIv);
    }

    /**
     * Follows the same steps as getEmail, but with the "password" and "password_iv" keys.
     */
    public final String getPassword(Context context) {
        Intrinsics.checkNotNullParameter(context,"context");
        SharedPreferences preference = context
                .getSharedPreferences("user_info",Context.MODE_PRIVATE);
        String data = preference.getString("password","");
        Intrinsics.checkNotNull(data);
        Intrinsics.checkNotNullExpressionValue(data, "preference.getString(PASSWORD, \"\")!!");
        String ivStr = preference.getString("password_iv","");
        Intrinsics.checkNotNull(ivStr);
        Intrinsics.checkNotNullExpressionValue(ivStr, "preference.getString(PASSWORD_IV, \"\")!!");
        byte[] encodedData = Base64.decode(data, Base64.DEFAULT);
        byte[] encodedIv = Base64.decode(ivStr, Base64.DEFAULT);
        Intrinsics.checkNotNullExpressionValue(encodedData, "passBA");
        Intrinsics.checkNotNullExpressionValue(encodedIv, "passivBA");

        return decryptString(encodedData, encodedIv);
    }

    /**
     * Stored unencrypted. apply updates the in-memory preferences at once and writes to disk
     * asynchronously.
     */
    public final void saveClient(Context context,String client) {
        Intrinsics.checkNotNullParameter(context,"context");
        Intrinsics.checkNotNullParameter(client,"client");
        SharedPreferences.Editor editor = context
                .getSharedPreferences("user_info",Context.MODE_PRIVATE)
                .edit();
        editor.putString("client",client);
        editor.apply();
    }

    /**
     * Both values are encrypted before anything is applied. If either encryptString call throws,
     * the editor is never applied and the credentials stored earlier stay unchanged.
     */
    public final void saveCredentials(Context context,
                                      String email,String password) {
        Intrinsics.checkNotNullParameter(context,"context");
        Intrinsics.checkNotNullParameter(email,"email");
        Intrinsics.checkNotNullParameter(password,"password");
        SharedPreferences.Editor editor = context
                .getSharedPreferences("user_info",Context.MODE_PRIVATE)
                .edit();
        String data = Base64.encodeToString(
                encryptString(email), Base64.DEFAULT);
        // Each getIv call sits directly after its own encryptString and before the next one. The
        // IV stored beside each ciphertext is therefore whatever the encryptor holds right after
        // that encryption.
        String ivStr = Base64.encodeToString(
                this.enCryptor.getIv(), Base64.DEFAULT);
        String data1 = Base64.encodeToString(
                encryptString(password), Base64.DEFAULT);
        String ivStr1 = Base64.encodeToString(
                this.enCryptor.getIv(), Base64.DEFAULT);
        // All four entries go into one editor and a single apply, so they are written together.
        editor.putString("email",data);
        editor.putString("email_iv",ivStr);
        editor.putString("password",data1);
        editor.putString("password_iv",ivStr1);
        editor.apply();
    }
}
