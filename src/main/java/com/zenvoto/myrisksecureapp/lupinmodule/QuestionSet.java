/*
 * Runs a yes/no questionnaire in two stages. First, the questions in Lupin_Homepage.questions are
 * shown as a swipe stack, and each right swipe records that question's id in selectedIds. When the
 * stack empties, the same questions appear in a RecyclerView of radio groups whose checked set
 * starts from those ids and changes with each radio choice. The submit button turns that set into
 * a comma-separated string and posts it with the form id, user id and question count. Question
 * texts and labels go through the Cloud Translation client for the stored language, each call in
 * its own try.
 */
package com.zenvoto.myrisksecureapp.lupinmodule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.lupinmodule.model.QuestionItem;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import link.fls.swipestack.SwipeStack;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class QuestionSet extends AppCompatActivity implements SwipeStack.SwipeStackListener {

    AppPreferences session;
    Button submitButton;
    Retrofit retrofit;
    ApiService api;
    /**
     * Ids of right-swiped questions, in swipe order. The review list copies them as its starting
     * checked set, and a successful submit empties this list.
     */
    ArrayList<Integer> selectedIds = new ArrayList<>();
    RecyclerView recyclerView;
    SwipeStack swipeStack;
    /**
     * Stays null until onStackEmpty runs, so the submit button does nothing before every card has
     * been swiped.
     */
    QuestionRecyclerAdapter adapter;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Backs the swipe stack. The swipe callbacks look up question ids by position in its list,
     * which is the same list object as Lupin_Homepage.questions.
     */
    QuestionAdapter stackAdapter;
    LoadingDialog2 progressHelper;
    /**
     * Target language code for every translation call in this screen.
     */
    String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_set);
        session = AppPreferences.getInstance(getApplicationContext());
        // Reads the language from the app's private preferences file; a missing key yields en.
        SharedPreferences prefs = getSharedPreferences("com.zenvoto.myrisksecureapp.PREFERENCES", Context.MODE_PRIVATE);
        language = prefs.getString("USER_LANGUAGE", "en");
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
         OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES)
                .build();
                Gson gson = new GsonBuilder()
                .setDateFormat("dd/MM/yyyy")
                .create();
        retrofit = new Retrofit.Builder().baseUrl(AppConstants.apiBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        api = ApiClientFactory.getApi(this);
        submitButton = (Button) findViewById(R.id.btn_sumbitquestions);
        progressHelper = new LoadingDialog2(getApplicationContext());

        // The swipe stack and list views are looked up only when questions exist; otherwise both
        // fields stay null and no adapter is set.
        if (Lupin_Homepage.questions != null) {
            recyclerView = (RecyclerView) findViewById(R.id.rv_questionset);
            swipeStack = (SwipeStack) findViewById(R.id.swipeStack);
            stackAdapter = new QuestionAdapter(Lupin_Homepage.questions);
            swipeStack.setAdapter(stackAdapter);
            swipeStack.setListener(this);
        }

        // The translation runs synchronously; if it throws, the stack trace is printed and the
        // button keeps the text from its layout.
        try {
            Translation translatedText = TranslateOptions.newBuilder()
                    .setApiKey("YOUR_API_KEY")
                    .build().getService()
                    .translate("Submit Questionnaire", Translate.TranslateOption.targetLanguage(language));

            submitButton.setText(translatedText.getTranslatedText());
        } catch (Exception e) {
            e.printStackTrace();
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) {
                    return;
                }
                // Checked question ids as a comma-separated list without spaces
                String string = adapter.getCheckedIds().toString();
                // Example: the list [3, 7, 12] prints as [3, 7, 12], and after the brackets and
                // whitespace are removed the string sent is 3,7,12. An empty list gives an empty
                // string.
                string = string.replace("[", "");
                string = string.replace("]", "");
                string = string.replaceAll("\\s", "");
                submitAnswers(string);
            }
        });
    }

    @Override
    public void onViewSwipedToRight(int position) {
        // A right swipe marks the question as picked, so its id joins selectedIds.
        Integer id = stackAdapter.questions.get(position).getId();
        selectedIds.add(id);
    }

    @Override
    public void onViewSwipedToLeft(int position) {
        Integer id = stackAdapter.questions.get(position).getId();
    }

    // Once every card has been swiped, all questions are shown in a list for review
    @Override
    public void onStackEmpty() {

        swipeStack.setVisibility(View.GONE);
        // The adapter copies selectedIds when it is constructed, so it is built only after the
        // last swipe; building it earlier would miss the later picks.
        adapter = new QuestionRecyclerAdapter(Lupin_Homepage.questions, selectedIds);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(QuestionSet.this));
        recyclerView.setAdapter(adapter);
        // Scrolls to the last row; with 5 questions the target position is 4.
        recyclerView.smoothScrollToPosition((recyclerView.getAdapter().getItemCount() - 1));
    }

    /**
     * Shows the wait dialog, then posts the answers asynchronously with the session token, form
     * id, user id and question count. Integer.valueOf throws NumberFormatException if the stored
     * UserID is not a whole number.
     */
    public void submitAnswers(String answers) {
        progressHelper.show(QuestionSet.this, "Please Wait...");
        api.submitLupinForm(session.getString("Token"), Lupin_Homepage.formId, Integer.valueOf(session.getString("UserID")), answers, Lupin_Homepage.questionCount).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                progressHelper.dismiss();
                // Only status 200 counts as success. Any other code just closes the dialog and
                // stays on this screen with no message.
                if (response.code() == 200) {
                    String message = "Submited Successfully!!";
                    try {
                        Translation translatedText = TranslateOptions.newBuilder()
                                .setApiKey("YOUR_API_KEY")
                                .build().getService()
                                .translate("Submited Successfully!!", Translate.TranslateOption.targetLanguage(language));
                        message = translatedText.getTranslatedText();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Toast.makeText(QuestionSet.this, message, Toast.LENGTH_SHORT).show();
                    // Opens Lupin_Homepage, then clears selectedIds so a later round starts empty;
                    // this activity itself is not finished here.
                    Intent i = new Intent(QuestionSet.this, Lupin_Homepage.class);
                    startActivity(i);
                    selectedIds.clear();

                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Reached on network or conversion failure. The dialog is closed and a fixed
                // English message is shown without translation.
                progressHelper.dismiss();
                Toast.makeText(QuestionSet.this, "Submission failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Supplies one card view per question to the swipe stack, using the position as the item id.
     */
    public class QuestionAdapter extends BaseAdapter {
        private List<QuestionItem> questions;

        public QuestionAdapter(List<QuestionItem> questions) {
            this.questions = questions;
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public Object getItem(int position) {
            return questions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated only when the stack gives no view to reuse; a reused view gets both
                // texts set again below.
                convertView = getLayoutInflater().inflate(R.layout.card, parent, false);
            }
            QuestionItem question = questions.get(position);
            TextView textView = convertView.findViewById(R.id.textViewCard);
            TextView textView1 = convertView.findViewById(R.id.tv_questionnumber);

            try {
                Translation translatedText = TranslateOptions.newBuilder()
                        .setApiKey("YOUR_API_KEY")
                        .build().getService()
                        .translate(question.getQuestionText(), Translate.TranslateOption.targetLanguage(language));
                textView.setText(translatedText.getTranslatedText());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Translation translatedText3 = TranslateOptions.newBuilder()
                        .setApiKey("YOUR_API_KEY")
                        .build().getService()
                        .translate("Question Number : ", Translate.TranslateOption.targetLanguage(language));
                // Example: the third of 10 cards shows the translated prefix followed by 3/10. If
                // translation throws, the counter is not set and nothing is printed.
                textView1.setText(translatedText3.getTranslatedText() + (position + 1) + "/" + questions.size());
            } catch (Exception e) {

            }

            return convertView;
        }


    }

    /**
     * Shows every question with a radio group and keeps the ids answered Yes in checkedIds, which
     * the submit button reads.
     */
    public class QuestionRecyclerAdapter extends RecyclerView.Adapter<QuestionRecyclerAdapter.QuestionViewHolder> {

        private List<QuestionItem> questions;
        /**
         * Each id is held at most once. removeIf below drops every copy of an id at
         * once.
         */
        ArrayList<Integer> checkedIds = new ArrayList<>();
        ArrayList<Integer> preselectedIds;

        public QuestionRecyclerAdapter(List<QuestionItem> questions, ArrayList<Integer> ids) {
            this.questions = questions;
            this.preselectedIds = ids;
            // Copies the swiped ids while dropping repeats, so [4, 9, 4] becomes [4, 9].
            for (int i = 0; i < ids.size(); i++) {
                if (!checkedIds.contains(ids.get(i))) {
                    checkedIds.add(ids.get(i));
                }
            }
        }

        @Override
        public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.declaration_list, parent, false);
            return new QuestionViewHolder(view);
        }


        public class QuestionViewHolder extends RecyclerView.ViewHolder {
            public TextView questionText;
            public RadioGroup radioGroup;
            public RadioButton radioButton;

            public QuestionViewHolder(View view) {
                super(view);
                questionText = view.findViewById(R.id.tv_questions);
                radioGroup = view.findViewById(R.id.radioGroup1);
                int radioId = radioGroup.getCheckedRadioButtonId();
                radioButton = radioGroup.findViewById(radioId);
            }
        }

        @Override
        public void onBindViewHolder(final QuestionViewHolder holder, final int position) {
            final QuestionItem item = questions.get(position);
            // The untranslated text is set first, so the row still shows the question if the
            // translation call throws.
            holder.questionText.setText(item.getQuestionText());
            try {
                Translation translatedText = TranslateOptions.newBuilder()
                        .setApiKey("YOUR_API_KEY")
                        .build().getService()
                        .translate(item.getQuestionText(), Translate.TranslateOption.targetLanguage(language));
                holder.questionText.setText(translatedText.getTranslatedText());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The listener is detached before clearCheck so that resetting a reused row does not
            // run the listener bound for the row's previous item.
            holder.radioGroup.setOnCheckedChangeListener(null);
            holder.radioGroup.clearCheck();
            // Questions picked on the cards or answered Yes start out with their first option checked
            if (checkedIds.contains(item.getId())) {
                // Checks child 0 of the group while no listener is attached, so this seeding
                // leaves checkedIds unchanged.
                RadioButton radioButton = (RadioButton) holder.radioGroup.getChildAt(0);
                radioButton.setChecked(true);
            }

            holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                    boolean isChecked = radioButton.isChecked();
                    // A choice counts as Yes only when the button text equals Yes exactly; any
                    // other choice takes the id out of checkedIds.
                    if (radioButton.getText().equals("Yes")) {
                        if (!checkedIds.contains(item.getId())) {
                            checkedIds.add(item.getId());
                        }
                    } else {
                        if (checkedIds.contains(item.getId())) {
                            // removeIf needs API level 24 (Android N), so on older devices a No
                            // answer leaves the id in checkedIds.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                checkedIds.removeIf(s -> s.equals(item.getId()));
                            }
                        }


                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return questions.size();
        }

        /**
         * Returns the live list, not a copy; the submit button reads it only through toString.
         */
        public ArrayList<Integer> getCheckedIds() {
            System.gc();
            return checkedIds;
        }
    }

}
