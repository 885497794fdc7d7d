/*
 * Shows feedback entries in a RecyclerView, one row per Feedbackget. Each row holds the decoded
 * comment text, the rating as text and as stars, and the date it was rated. Every bind reads the
 * entry straight from the public list.
 */
package com.zenvoto.myrisksecureapp.newadapter;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.pojo.Feedback.Feedbackget;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder> {
    /**
     * Public and held by reference, so callers can change it directly; the RecyclerView sees those
     * changes only after the adapter is notified.
     */
    public List<Feedbackget> feedbackList;

    public FeedbackAdapter(List<Feedbackget> feedbackList) {
        this.feedbackList = feedbackList;
    }

    @Override
    public int getItemCount() {
        return feedbackList.size();
    }

    @Override
    public void onBindViewHolder(FeedbackViewHolder holder, int position) {
        Feedbackget feedbackget = feedbackList.get(position);
        // The feedback arrives Base64-encoded. An empty string means none was given and shows N/A.
        // The value must not be null, because equals is called on it.
        String feedBack=feedbackget.getFeedBack();
        if (feedBack.equals(""))
            holder.feedBackView.setText("N/A");
        else
        {
            // Decodes Base64 into bytes and then reads them as UTF-8; for example, aGk= becomes
            // hi.
            byte[] data = Base64.decode(feedBack, Base64.DEFAULT);
            String decoded = null;
            // UTF-8 is always available on Android, so this catch does not run in practice.
            try {
                decoded = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            holder.feedBackView.setText(decoded);
        }
        holder.ratingView.setText(feedbackget.getRating());
        holder.createdOnView.setText("Rated On: " + feedbackget.getCreatedOn());
        // The rating string must parse as a number, or this throws NumberFormatException. For
        // example, 4.5 sets four and a half stars while the text view shows 4.5 unchanged.
        holder.ratingBar.setRating(Float.parseFloat(feedbackget.getRating()));

    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_feedback_adapter, parent, false);

        return new FeedbackViewHolder(itemView);
    }

    public class FeedbackViewHolder extends RecyclerView.ViewHolder {
        TextView feedBackView;
        TextView ratingView;
        TextView createdOnView;
        RatingBar ratingBar;

        public FeedbackViewHolder(View view) {
            super(view);
            feedBackView = (TextView) view.findViewById(R.id.tv_feedBack);
            ratingView = (TextView) view.findViewById(R.id.tv_rating);
            createdOnView = (TextView) view.findViewById(R.id.tv_createdOn);
            ratingBar = (RatingBar) view.findViewById(R.id.rb_setrating);


        }
    }
}
