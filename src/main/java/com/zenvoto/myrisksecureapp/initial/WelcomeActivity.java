/*
 * Shows an intro pager with indicator dots on first launch and then sends the user onward.
 * onCreate checks LaunchPrefs, saves the device's ANDROID_ID to the session, builds the pager from
 * the layouts array and wires the Skip and Next buttons. Next moves through the pages. Past the
 * last page, Next behaves like Skip: both read the stored session token. With no token,
 * completeWelcome clears the first-launch flag and opens the login or client-code screen. With a
 * token, the user goes straight to UserHome and the flag is left unchanged.
 */
package com.zenvoto.myrisksecureapp.initial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.Views.ClientCodeActivity;
import com.zenvoto.myrisksecureapp.activities.Views.LoginWithUsernameandPasswordActivity;
import com.zenvoto.myrisksecureapp.activities.Views.PageTransformer;
import com.zenvoto.myrisksecureapp.activities.Views.UserHome;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.session.UserAccountManager;

public class WelcomeActivity extends AppCompatActivity {
    AppPreferences session;
    String token = "false";

    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    /**
     * Rebuilt on every page change, with one TextView per entry in layouts.
     */
    private TextView[] dots;

    /**
     * Layout ids of the intro pages. Its length sets the page count, the number of dots and the
     * point where Next stops paging and finishes.
     */
    private int layouts[];

    private Button skipButton,nextButton;

    private StepPagerAdapter adapter;
    private LaunchPrefs launchPrefs;

    /**
     * Only onPageSelected does anything: it redraws the dots so the selected page's dot is
     * highlighted.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener(){
        @Override
        public void onPageScrolled(int position, float offset, int extent) {

        }

        @Override
        public void onPageSelected(int position) {
            addDots(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }


    };

    /**
     * Removes and recreates every dot, then colors the one at cureentPage. The length check keeps
     * an empty layouts array from being indexed. Example: with the single page, one inactive dot
     * is added and then dot 0 is set to colorPrimary.
     */
    private void addDots(int cureentPage){

        dots=new TextView[layouts.length];

        //assigning the attributes for dots
        int activeColor=getResources().getColor(R.color.colorPrimary);
        int inactiveColor=getResources().getColor(R.color.dot_inactive);

        //destroying the current dots
        dotsLayout.removeAllViews();

        //adding the dots
        for(int i=0;i<dots.length;i++){
            dots[i]=new TextView(getApplicationContext());
            // The HTML entity renders as a bullet character, enlarged below to serve as the dot.
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(inactiveColor);
            dotsLayout.addView(dots[i]);
        }

        //assigning activeColor to current item dot
        if(dots.length>0)
            dots[cureentPage].setTextColor(activeColor);

    }

    /**
     * Adds the step to the pager's current item rather than to a stored index. Example: on page 0
     * with step 1 it returns 1, which equals layouts.length, so Next takes the finish branch.
     */
    private int nextPosition(int current){
        int next=viewPager.getCurrentItem()+current;

        return next;
    }


    /**
     * Clears the first-launch flag before leaving so later launches skip the intro. finish then
     * removes this screen.
     */
    private void completeWelcome(){
        launchPrefs.setFirstTimeLaunch(false);
        launchNextScreen();
        finish();
    }



    /**
     * If a client is saved, the user goes to username/password login; otherwise to client-code
     * entry. Both intents clear the task, so pressing Back does not return here.
     */
    private void launchNextScreen(){
       UserAccountManager userAccountManager=new UserAccountManager();
        if(userAccountManager.getClient(this)!=null) {
            Intent clientIntent = new Intent(WelcomeActivity.this, LoginWithUsernameandPasswordActivity.class);
            clientIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            clientIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            clientIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(clientIntent);
        }else{
            Intent clientIntent = new Intent(WelcomeActivity.this, ClientCodeActivity.class);
            clientIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            clientIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            clientIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(clientIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchPrefs=new LaunchPrefs(getApplicationContext());

        // On repeat launches the intro is skipped. finish does not end onCreate, so the setup
        // below still runs before the activity closes.
        if (!launchPrefs.isFirstTimeLaunch()) {
            completeWelcome();
            finish();
        }

        session = AppPreferences.getInstance(getApplicationContext());
        // Stores the device's ANDROID_ID in the session under the key "IMEI".
        session.putString("IMEI", Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));

        setContentView(R.layout.activity_welcome);


        try {
            // Copies the same ANDROID_ID into the shared AppConstants.emptyText field. If the
            // lookup fails, the error is only printed.
            AppConstants.emptyText = Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        viewPager=(ViewPager)findViewById(R.id.pager);
        viewPager.setPageTransformer(true, new PageTransformer());
        dotsLayout=(LinearLayout)findViewById(R.id.layoutDots);
        skipButton=(Button)findViewById(R.id.btn_skip);
        nextButton=(Button)findViewById(R.id.btn_next);

        // There is a single page, so Next on the first page goes straight to the finish branch.
        layouts=new int[] {R.layout.step_one};

        //adding bottom dots
        addDots(0);

        adapter=new StepPagerAdapter();
        viewPager.setAdapter(adapter);
        // The first dot was drawn by hand above because showing the first page does not trigger
        // onPageSelected.
        viewPager.addOnPageChangeListener(pageChangeListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty token goes through completeWelcome. A saved token opens UserHome
                // directly without clearing the first-launch flag.
                token = session.getString("Token");
                if (token.length() <= 0)
                    completeWelcome();
                else{
                    Intent intent = new Intent(getApplicationContext(), UserHome.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 int next =nextPosition(1);
                 // Stays in the pager while another page remains, and otherwise finishes exactly
                 // as Skip does.
                 if(next<layouts.length){
                    viewPager.setCurrentItem(next);
                }  else{
                     token = session.getString("Token");
                     if(token.length()<=0)
                        completeWelcome();
                     else{
                         Intent intent=new Intent(getApplicationContext(),UserHome.class);
                         startActivity(intent);
                         finish();
                     }

                 }
            }
        });


    }

    /**
     * Inflates each page from layouts when it is needed and uses the inflated View itself as the
     * page key, which is why isViewFromObject compares by identity.
     */
    public class StepPagerAdapter extends PagerAdapter{
        private LayoutInflater inflater;
        public StepPagerAdapter(){

        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater=(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // attachToRoot is false because the view is added to the container explicitly on the
            // next line and returned as the key.
            View view=inflater.inflate(layouts[position],container,false);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view=(View)object;
            container.removeView(view);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        session.releaseContext();
    }
}
