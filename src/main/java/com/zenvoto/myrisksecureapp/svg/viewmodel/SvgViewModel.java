/*
 * ViewModel that forwards SVG load requests to the shared repository. Each loadSvg call starts a
 * new download and returns its own LiveData, and nothing is cached here.
 */
package com.zenvoto.myrisksecureapp.svg.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.zenvoto.myrisksecureapp.svg.data.SvgRepository;

import okhttp3.ResponseBody;

public final class SvgViewModel extends AndroidViewModel {
    public final LiveData<ResponseBody> loadSvg(String url) {
        return SvgRepository.INSTANCE.fetchSvg(url);
    }

    public SvgViewModel(Application application) {
        super(application);
    }
}
