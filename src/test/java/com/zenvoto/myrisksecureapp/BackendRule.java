package com.zenvoto.myrisksecureapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.rules.ExternalResource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The backend stand-in that BackendPlugin started, its state reset before each test. */
public class BackendRule extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() {
        server = BackendPlugin.server;
        server.reset();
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
