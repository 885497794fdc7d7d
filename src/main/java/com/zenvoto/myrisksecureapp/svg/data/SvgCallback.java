package com.zenvoto.myrisksecureapp.svg.data;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the downloaded body to the LiveData. A failed request logs and posts null, so observers
 * are notified.
 */
public final class SvgCallback implements Callback<ResponseBody> {

    final MutableLiveData<ResponseBody> liveData;

    SvgCallback(MutableLiveData<ResponseBody> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Any exception while publishing is printed and dropped, and the holder stays without a
        // value.
        try  {
            liveData.postValue(response.body());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        Log.d("Some", "response found null");
        liveData.postValue(null);
    }
}
