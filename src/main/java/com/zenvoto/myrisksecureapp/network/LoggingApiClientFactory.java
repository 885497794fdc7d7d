/*
 * Builds and caches a Retrofit client for QuestionApi against the same base address as
 * ApiClientFactory, with the system trust store, ten-minute timeouts and a day/month/year Gson
 * date format. Its interceptor repeats ApiClientFactory's token handling and locks on
 * ApiClientFactory's class, so the two factories update the shared token in AppConstants one at a
 * time. Each factory keeps its own cache, so each builds its own OkHttp client.
 */
package com.zenvoto.myrisksecureapp.network;

import com.zenvoto.myrisksecureapp.api.QuestionApi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.security.KeyStore;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class LoggingApiClientFactory {
    static QuestionApi cachedApi;
    static Retrofit retrofit;
    private static QuestionApi buildApi() {
        OkHttpClient httpClient;
        Gson gson;
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder =createClientBuilder();
        httpClient = builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder=null;
                final String token;
                // Locks on ApiClientFactory rather than on this class, so the renew and read here
                // cannot interleave with that factory's interceptor.
                synchronized (ApiClientFactory.class) {
                    // A login request starts with a fresh token
                    if( original.url().toString().toLowerCase().contains("login") ){
                        AppConstants.xsrfToken = UUID.randomUUID().toString();
                    }
                    token = AppConstants.xsrfToken;
                }
                requestBuilder =original.newBuilder()
                        .addHeader("Cookie", "XSRF-TOKEN=" + token)
                        .addHeader("X-XSRF-TOKEN", token);
                Request request = requestBuilder.build();
                // The response is returned unchanged; only its Set-Cookie headers are read.
                okhttp3.Response response=chain.proceed(request);
                // Keep the token the server sends back
                for (String cookie : response.headers("Set-Cookie")) {
                    if (cookie.trim().startsWith("XSRF-TOKEN=")) {
                        // Cuts the prefix, keeps everything before the first semicolon and trims
                        // the result: XSRF-TOKEN=abc; Path=/ yields abc.
                        String value = cookie.trim().substring("XSRF-TOKEN=".length());
                        int end = value.indexOf(';');
                        synchronized (ApiClientFactory.class) {
                            // Identity comparison: the update happens only if no login or other
                            // response replaced the token after this request read it.
                            if (token == AppConstants.xsrfToken) {
                                AppConstants.xsrfToken = (end >= 0 ? value.substring(0, end) : value).trim();
                            }
                        }
                    }
                }
                return response;
            }
        })
                .connectTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES).build();
        gson = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();
        QuestionApi api;
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.apiBaseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        api = retrofit.create(QuestionApi.class);
        cachedApi =api;
        return api;
    }

    /**
     * Returns the cached service if one was built; otherwise buildApi creates it and stores it in
     * cachedApi.
     */
    public static QuestionApi getApi() {
        if (cachedApi != null){
            return cachedApi;
        }
        return buildApi();
    }
    private static OkHttpClient.Builder createClientBuilder() {
        try {

            // Trust manager backed by the system certificate store
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore loads the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();


            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new java.security.SecureRandom());


            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp takes the trust manager alongside the socket factory; the first manager from
            // the factory is cast to X509TrustManager.
            builder.sslSocketFactory(sslSocketFactory,
                    (X509TrustManager) trustManagers[0]);

            return builder;
        } catch (Exception e) {
            // Wraps any setup failure in an unchecked exception, so no client is built.
            throw new RuntimeException(e);
        }
    }

}
