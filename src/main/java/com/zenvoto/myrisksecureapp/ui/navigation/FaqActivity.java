/*
 * Shows a fixed list of help topics as a vertical list, and tapping a row opens that topic's link
 * in whichever installed app handles a view intent. onCreate inflates the layout, then setupViews
 * wires the toolbar, fills the list and builds the adapter, and setupRecyclerView attaches that
 * adapter, so these calls must run in that order. The nested adapter keeps a reference to the
 * activity's own list and the activity as its context, and it uses that context both to launch the
 * link and to show a toast when no app can open it.
 */
package com.zenvoto.myrisksecureapp.ui.navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.ui.navigation.model.FaqItem;

import java.util.ArrayList;
import java.util.List;

public final class FaqActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private FaqAdapter mAdapter;
    /**
     * Filled only in setupViews. The adapter stores this same list object, so it must not be
     * changed later without notifying the adapter.
     */
    private final List<FaqItem> mFaqList = new ArrayList<>();

    private void setupViews() {
        mToolbar = findViewById(R.id.toolbar_faq);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        mRecyclerView = findViewById(R.id.faq_recycler);

        // Six entries in a fixed order. Only the titles are shown, and each URL is parsed only
        // when its row is tapped.
        mFaqList.add(new FaqItem("Login Helper", "https://youtu.be/2KKWvn3RwMk"));
        mFaqList.add(new FaqItem("CAT 1 Rosters & Seat bookings", "https://youtu.be/m-jCY6o1Qjs"));
        mFaqList.add(new FaqItem("CAT 2 Ad-hoc Rosters & Seat Bookings", "https://youtu.be/UKvjTquTI2M"));
        mFaqList.add(new FaqItem("CAT 3 Roster Creation & Seat Bookings", "https://youtu.be/wGS2JByS-ok"));
        mFaqList.add(new FaqItem("CAT 4 Rosters & Seat Bookings", "https://youtu.be/Kyy2R_0PUjs"));
        mFaqList.add(new FaqItem("Visit Pass", "https://youtu.be/xWw38DwbWxU"));
        // The activity is passed as the context the adapter uses for startActivity and for its
        // toast.
        mAdapter = new FaqAdapter(mFaqList,this);

    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        // setupViews assigns mRecyclerView and mAdapter, and setupRecyclerView reads them, so
        // swapping these calls would pass nulls into the RecyclerView calls.
        setupViews();
        setupRecyclerView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupViews arrives as android.R.id.home and is treated as back.
        // The result of super is still returned.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    public static final class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
        private final List<FaqItem> mFaqList;
        private final Context mContext;

        public FaqAdapter(List<FaqItem> faqList, Context context) {
            mFaqList = faqList;
            mContext = context;
        }

        @NonNull
        @Override
        public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_faq, parent, false);
            return new FaqViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FaqViewHolder holder, int position) {
            FaqItem model = mFaqList.get(position);
            holder.getTitleView().setText(model.getTitle());
            // The lambda captures the model for this position, and each rebind of a recycled
            // holder replaces the listener, so a tap always opens the row's current item.
            holder.getRootView().setOnClickListener(v -> openVideo(model,this));
        }

        /**
         * Static, so the context is reached through the adapter argument. If no installed app
         * handles the URI, the ActivityNotFoundException is caught and a short toast is shown
         * instead of crashing.
         */
        private static void openVideo(FaqItem model,FaqAdapter adapter) {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getUrl()));
            try {
                adapter.mContext.startActivity(myIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(adapter.mContext, "No apps found to perform this operation", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return mFaqList.size();
        }

        /**
         * Looks up the title and root views once per inflated row, so binding does no repeated
         * findViewById calls.
         */
        public static final class FaqViewHolder extends RecyclerView.ViewHolder {
            private final TextView titleView;
            private final LinearLayout rootView;

            public FaqViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.faq_title);
                rootView = itemView.findViewById(R.id.root_view);
            }

            public LinearLayout getRootView() {
                return rootView;
            }

            public TextView getTitleView() {
                return titleView;
            }
        }
    }
}
