/*
 * Retrofit call that downloads a file from a full URL and streams the body instead of buffering it
 * in memory.
 */
package com.zenvoto.myrisksecureapp.svg.data;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    @Streaming
    Call<ResponseBody> downloadSvg(@Url String fileUrl);
}
