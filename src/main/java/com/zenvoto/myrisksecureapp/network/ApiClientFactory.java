/*
 * Builds and caches the Retrofit client for ApiService, using the system trust store, ten-minute
 * timeouts and a Gson converter with a day/month/year date format. Every request passes through an
 * interceptor that sends the shared token from AppConstants as both a cookie and a header. The
 * interceptor renews the token for any URL containing login and stores the token a response
 * returns in Set-Cookie. LoggingApiClientFactory shares that token and the lock on this class.
 */
package com.zenvoto.myrisksecureapp.network;

import android.content.Context;

import com.zenvoto.myrisksecureapp.api.ApiService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ApiClientFactory {
    
    /**
     * Filled by buildApi and returned by getApi afterwards; retrofit keeps the instance that
     * created it.
     */
    static ApiService cachedApi;
    static Retrofit retrofit;
    private static ApiService buildApi(Context context) {
        OkHttpClient httpClient;
        Gson gson;
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager() {
            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                return new java.security.cert.X509Certificate[] {};
            }
            
            public void checkClientTrusted(X509Certificate[] chain, String authType) {}
            public void checkServerTrusted(X509Certificate[] chain, String authType){}
        } };
        OkHttpClient.Builder builder = createClientBuilder();
        httpClient = builder.addInterceptor(chain -> {
            Request original = chain.request();
            Request.Builder requestBuilder=null;
            final String token;
            // Renewing and reading under one lock means this request sends the value it chose, and
            // the step cannot interleave with the update below or with LoggingApiClientFactory's
            // interceptor.
            synchronized (ApiClientFactory.class) {
                // A login request starts with a fresh token
                if( original.url().toString().toLowerCase().contains("login") ){
                    AppConstants.xsrfToken = UUID.randomUUID().toString();
                }
                token = AppConstants.xsrfToken;
            }
            // Both copies carry the same token, as the double-submit pattern expects.
            requestBuilder =original.newBuilder()
                    .addHeader("Cookie", "XSRF-TOKEN=" + token)
                    .addHeader("X-XSRF-TOKEN", token);
            Request request = requestBuilder.build();
            okhttp3.Response response=chain.proceed(request);
            // Keep the token the server sends back
            for (String cookie : response.headers("Set-Cookie")) {
                if (cookie.trim().startsWith("XSRF-TOKEN=")) {
                    // For a header such as XSRF-TOKEN=abc; Path=/ this keeps abc: the prefix is
                    // cut, then everything from the first semicolon, then surrounding whitespace.
                    String value = cookie.trim().substring("XSRF-TOKEN=".length());
                    int end = value.indexOf(';');
                    synchronized (ApiClientFactory.class) {
                        // Identity check: the field is replaced only if it still holds the same
                        // String this request sent, so a newer token set in the meantime by a
                        // login or another response is kept.
                        if (token == AppConstants.xsrfToken) {
                            AppConstants.xsrfToken = (end >= 0 ? value.substring(0, end) : value).trim();
                        }
                    }
                }
            }
            return response;
        })
                .connectTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES).build();
        gson = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();
        ApiService api;
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.apiBaseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        api = retrofit.create(ApiService.class);
        cachedApi =api;
        return api;
    }
    
    /**
     * Returns the cached service once one exists; otherwise it builds one, and buildApi stores the
     * result for later calls.
     */
    public static ApiService getApi(Context context) {
        if (cachedApi != null){
            return cachedApi;
        }
        return buildApi(context);
    }

    public static ApiService getService(Context context) {
        return getApi(context);
    }

    public static ApiService getApiService(Context context) {
        return getApi(context);
    }
    public static OkHttpClient.Builder createClientBuilder() {
        try {
            // Trust manager backed by the system certificate store
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            
            // Installing the trustmanager
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new java.security.SecureRandom());
            
            // Creating a SslSocketFactory to pass it to httpbuilder
            final SSLSocketFactory sslSocketFactory = (SSLSocketFactory) sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp takes the trust manager together with its socket factory; the first manager
            // from the factory is cast to X509TrustManager.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            return builder;
        } catch (Exception e) {
            // Any setup failure surfaces as an unchecked exception, so buildApi fails instead of
            // returning a client.
            throw new RuntimeException(e);
        }
    }
    
}
