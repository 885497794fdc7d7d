package com.zenvoto.myrisksecureapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.model.User;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class H5JobsTest {
    @Rule public BackendRule backend = new BackendRule();

    void idle() throws Exception { for (int k = 0; k < 100; k++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); } }

    <T extends Activity> T open(Class<T> c, Intent i) throws Exception { T a = Robolectric.buildActivity(c, i).setup().get(); idle(); return a; }

    @Test
    public void jobs() throws Exception {
        User u = new User(); u.setClientCode("acme"); u.setUserName("asha.rao"); u.setPassword("Asha@1234");
        String token = backend.call(ApiClientFactory.getApi(RuntimeEnvironment.getApplication()).loginWithRequestType(null, u)).headers().get("Authorization");
        AppPreferences p = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        p.putString("Token", token); p.putString("UserID", "1"); p.putString("siteid", "1"); p.putString("userInfoDetailsId", "1"); p.putString("locationid", "1");
        Activity a = open(com.zenvoto.myrisksecureapp.newactivity.FeedbackActivitypost.class, new Intent().putExtra("TripUserId", "5"));
        ((com.hsalf.smilerating.SmileRating) a.findViewById(R.id.smile_rating)).setSelectedSmile(3); idle();
        System.out.println("H5 fb text=" + ((EditText) a.findViewById(R.id.et_feedback)).getText());
        a.findViewById(R.id.btn_submit).performClick(); idle();
        System.out.println("H5 fb toast=" + ShadowToast.getTextOfLatestToast() + " finishing=" + a.isFinishing());
        a = open(com.zenvoto.myrisksecureapp.newactivity.FeedbackActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        System.out.println("H5 feedbacks=" + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()));
        com.zenvoto.myrisksecureapp.lupinmodule.Lupin_Homepage.questions = new com.google.gson.Gson().fromJson("[{\"id\":1,\"questionText\":\"Q one\"},{\"id\":2,\"questionText\":\"Q two\"}]", new com.google.gson.reflect.TypeToken<java.util.List<com.zenvoto.myrisksecureapp.lupinmodule.model.QuestionItem>>(){}.getType());
        com.zenvoto.myrisksecureapp.lupinmodule.Lupin_Homepage.formId = 1;
        com.zenvoto.myrisksecureapp.lupinmodule.Lupin_Homepage.questionCount = 3;
        Activity q = open(com.zenvoto.myrisksecureapp.lupinmodule.QuestionSet.class, new Intent());
        link.fls.swipestack.SwipeStack st = q.findViewById(R.id.swipeStack);
        st.swipeTopViewToRight(); idle(); st.swipeTopViewToLeft(); idle();
        rv = q.findViewById(R.id.rv_questionset);
        System.out.println("H5 q stackVis=" + st.getVisibility() + " rows=" + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()));
        q.findViewById(R.id.btn_sumbitquestions).performClick(); idle();
        System.out.println("H5 q toast=" + ShadowToast.getTextOfLatestToast());
    }
}
