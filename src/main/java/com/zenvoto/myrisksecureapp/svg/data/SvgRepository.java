package com.zenvoto.myrisksecureapp.svg.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * Single shared instance. The constructor builds the Retrofit service once, and every fetch reuses
 * it.
 */
public final class SvgRepository {
    public static final SvgRepository INSTANCE = new SvgRepository();
    private static  ApiService apiService;

    private SvgRepository() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        // The base URL only resolves relative addresses passed to fetchSvg.
        Retrofit retrofit = (new Retrofit.Builder())
                .baseUrl("https://svgshare.com")
                .a(i.z.a.a.f())
                .f(client)
                .d();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Returns at once. The holder gets a value only later, through SvgCallback, after the call
     * completes.
     */
    public final LiveData<ResponseBody> fetchSvg(String url) {
        p<ResponseBody> liveData = new p<>();
        SvgCallback svgCallback = new SvgCallback(liveData);
        apiService.downloadSvg(url).enqueue(svgCallback);
        return liveData;
    }
}
