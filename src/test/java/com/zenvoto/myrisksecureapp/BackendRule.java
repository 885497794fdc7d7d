package com.zenvoto.myrisksecureapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;
import com.zenvoto.myrisksecureapp.network.AppConstants;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.rules.ExternalResource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Starts the backend stand-in (once; its state is reset before each test), points AppConstants' three base URLs
 * at it and makes Retrofit deliver callbacks on the main looper, as on a device.
 */
public class BackendRule extends ExternalResource {
    static { System.setProperty("java.vm.name", "Dalvik"); keystore.AndroidKeyStoreProvider.install(); }
    private static BackendServer shared;
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        if (shared == null) shared = BackendServer.start(0);
        server = shared;
        server.reset();
        AppConstants.apiBaseUrl = server.baseUrl(BackendServer.API);
        AppConstants.liveTrackBaseUrl = server.baseUrl(BackendServer.LIVE);
        AppConstants.liveTrackApiUrl = server.baseUrl(BackendServer.TRACK);
    }

    /** Enqueues the call as the app does and runs the main looper until its callback has run there. */
    @SuppressWarnings("unchecked")
    public <T> Response<T> call(Call<T> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        call.enqueue(new Callback<T>() {
            @Override public void onResponse(Call<T> c, Response<T> r) { result.set(onMain() ? r : new AssertionError("off main")); }
            @Override public void onFailure(Call<T> c, Throwable t) { result.set(t); }
        });
        for (long end = System.currentTimeMillis() + 10000; result.get() == null; Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer");
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        return (Response<T>) result.get();
    }

    private static boolean onMain() { return Looper.myLooper() == Looper.getMainLooper(); }
}
