/*
 * Shared single instance that builds a Retrofit client once and turns each SVG fetch into a
 * LiveData. SvgCallback fills that LiveData asynchronously with the body, or with null on failure.
 */
package com.zenvoto.myrisksecureapp.svg.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class SvgRepository {
    public static final SvgRepository INSTANCE = new SvgRepository();
    /**
     * Static, but set only in the private constructor, which runs once when INSTANCE is created.
     * fetchSvg can therefore rely on it being set.
     */
    private static  ApiService apiService;

    private SvgRepository() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        // The base URL applies only to relative paths. downloadSvg takes @Url, so a full URL
        // passed to it replaces the base URL.
        Retrofit retrofit = (new Retrofit.Builder())
                .baseUrl("https://svgshare.com")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Returns at once with an empty LiveData. Each call creates its own LiveData, which later
     * receives the body, or null if the request fails.
     */
    public final LiveData<ResponseBody> fetchSvg(String url) {
        MutableLiveData<ResponseBody> liveData = new MutableLiveData<>();
        SvgCallback svgCallback = new SvgCallback(liveData);
        apiService.downloadSvg(url).enqueue(svgCallback);
        return liveData;
    }
}
