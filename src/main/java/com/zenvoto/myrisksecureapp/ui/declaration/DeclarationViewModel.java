/*
 * Backs the self-declaration screens: it loads the declarations for the stored user, asks the
 * server yes/no checks about a question or declaration, submits responses, and holds form state
 * that the UI reads and writes between those calls. Every request reads the token and numeric user
 * ID from AppPreferences at call time. Calls on ApiService run with enqueue and report through
 * LiveData, either a fresh object per call or the shared statusLiveData. fetchDeclarationDetails
 * instead goes through QuestionApi with a coroutine continuation.
 */
package com.zenvoto.myrisksecureapp.ui.declaration;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvoto.myrisksecureapp.adapter.SelfDeclarationAdapter;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.api.QuestionApi;
import com.zenvoto.myrisksecureapp.response.ResponseCode;
import com.zenvoto.myrisksecureapp.data.model.declaration.DeclarationResponseModel;
import com.zenvoto.myrisksecureapp.data.model.declaration.QuestionListModel;
import com.zenvoto.myrisksecureapp.data.model.declaration.SelfDeclarationModel;
import com.zenvoto.myrisksecureapp.data.model.declaration.SubQuestionModel;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.LoggingApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeclarationViewModel extends ViewModel {
    public static final Companion Companion = new Companion();
    /**
     * Callers pass the application context; it is kept for the view model's whole life and used to
     * show toasts from request callbacks.
     */
    private final Context appContext;
    private SelfDeclarationAdapter declarationForm;
    private boolean enabled;
    private int limit;
    private List<QuestionListModel> questionList;
    /**
     * Set to -1 in the constructor rather than 0, so the initial value differs from the first
     * valid list index until setQuestionIndex is called.
     */
    private int questionIndex;
    private ResponseModel responseModel;
    /**
     * Final and created once as a LinkedHashMap, so entries keep insertion order, and the same
     * map, exposed by getResponseMap, is shared with every caller.
     */
    private final Map<String, ResponseModel> responseMap;
    private List<? extends SelfDeclarationModel> selfDeclarations;
    private SelfDeclarationModel selfDeclaration;
    private String sessionKey;
    private int selectedCount;
    /**
     * A shared status channel: loadSelfDeclarations posts every outcome here, while
     * submitResponses and checkDeclaration report only through the LiveData they return.
     */
    private final MutableLiveData<ResponseCode> statusLiveData;
    private List<? extends SubQuestionModel> subQuestions;
    private boolean submitted;
    private final AppPreferences preferences;
    private final ApiService repository;
    private final QuestionApi suspendApi;
    private int position;

    /**
     * Builds two clients: repository for Retrofit calls run with enqueue, and suspendApi, whose
     * methods take a coroutine continuation. The preferences instance supplies the token and user
     * ID to both.
     */
    public DeclarationViewModel(Context applicationContext) {
        super();
        this.appContext = applicationContext;
        this.repository = ApiClientFactory.getApi(applicationContext);
        this.suspendApi = LoggingApiClientFactory.getApi();
        this.preferences = AppPreferences.getInstance(applicationContext);
        this.responseMap = new LinkedHashMap<>();
        this.questionIndex = -1;
        this.statusLiveData = new MutableLiveData<>();
    }

    /**
     * Static accessor for appContext, called from the anonymous callback in loadSelfDeclarations
     * to get a Context for toasts.
     */
    public static final Context access$getAppContext$p(DeclarationViewModel vm) {
        return vm.appContext;
    }

    public final void setQuestionIndex(int value) {
        this.questionIndex = value;
    }

    public final void setLimit(int value) {
        this.limit = value;
    }

    public final void setQuestionList(List<QuestionListModel> questionList) {
        this.questionList = questionList;
    }

    public final void setDeclarationForm(SelfDeclarationAdapter declarationForm) {
        this.declarationForm = declarationForm;
    }

    public final void setSelfDeclarations(List<? extends SelfDeclarationModel> selfDeclarations) {
        this.selfDeclarations = selfDeclarations;
    }

    public final void setResponseModel(ResponseModel responseModel) {
        this.responseModel = responseModel;
    }

    public final void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * Writes the submitted flag read by isSubmitted; despite the parameter name, it does not touch
     * enabled.
     */
    public final void setSubmitted(boolean enabled) {
        this.submitted = enabled;
    }

    public final void setSubQuestions(List<? extends SubQuestionModel> subQuestions) {
        this.subQuestions = subQuestions;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /**
     * Sends the response list with the stored token and returns a new LiveData that receives one
     * code. A 200 maps to RESPONSE_200, a 500 to RESPONSE_500, any other status such as 404 to
     * RESPONSE_DEFAULT, and a transport failure to RESPONSE_FAILED. postValue works whatever
     * thread runs the callback.
     */
    public final MutableLiveData<ResponseCode> submitResponses(List<? extends DeclarationResponseModel> responseList) {
        // The wildcard list is cast to the exact type the API method takes; the list is passed on
        // and not modified here.
        Call<JsonElement> request = this.repository.addDeclarationResponses(this.preferences.getString("Token"), (List<DeclarationResponseModel>) responseList);
        MutableLiveData<ResponseCode> liveData = new MutableLiveData<>();
        request.enqueue(new Callback<JsonElement>() {
            @Override
            public void onFailure(Call<JsonElement> call, Throwable error) {
                Log.d("DeclarationVM", "Response onFailure" + error.getMessage());
                liveData.postValue(ResponseCode.RESPONSE_FAILED);
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                switch(response.code()) {
                    case 200:
                        liveData.postValue(ResponseCode.RESPONSE_200);
                        break;
                    case 500:
                        liveData.postValue(ResponseCode.RESPONSE_500);
                        break;
                    default:
                        liveData.postValue(ResponseCode.RESPONSE_DEFAULT);
                        break;
                }

            }
        });
        return liveData;
    }

    /**
     * Returns the suspend result to the coroutine machinery. The declaration ID is sent and the
     * question ID left null, the reverse of checkDeclaration. Integer.parseInt throws
     * NumberFormatException if the stored UserID is not a decimal integer, and that exception
     * reaches the caller.
     */
    public final Object fetchDeclarationDetails(Integer declarationId, kotlin.coroutines.Continuation<? super Response<JsonElement>> continuation) {
        QuestionApi api = this.suspendApi;
        String token = this.preferences.getString("Token");
        String userId = this.preferences.getString("UserID");
        return api.validateHideIfAnswered(token, Integer.parseInt(userId), declarationId, (Integer) null, continuation);
    }

    /**
     * Runs the same check for one question, with the declaration ID left null. The returned
     * LiveData gets true only when the status is 200, the body is present and the body reads as
     * true. A false body, a null body, another status or a failed call all post false, so false
     * alone cannot tell a negative answer from an error.
     */
    public final LiveData<Boolean> checkDeclaration(int questionId) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        ApiService api = this.repository;
        String token = this.preferences.getString("Token");
        String userId = this.preferences.getString("UserID");
        Call<JsonElement> request = api.validateHideIfAnswered(token, Integer.parseInt(userId), (Integer) null, questionId);
        request.enqueue(new Callback<JsonElement>() {
            @Override
            public void onFailure(Call<JsonElement> call, Throwable error) {
                liveData.postValue(Boolean.FALSE);
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.code() == 200) {
                    MutableLiveData<Boolean> target = liveData;
                    boolean answered;
                    if (response.body() != null) {
                        JsonElement body = response.body();
                        if (body.getAsBoolean()) {
                            answered = true;
                        } else {
                            answered = false;
                        }
                    } else {
                        answered = false;
                    }

                    target.postValue(answered);
                } else {
                    liveData.postValue(Boolean.FALSE);
                }

            }
        });
        return liveData;
    }

    /**
     * Returns a LiveData that receives a list only for a 200 with a non-empty body. Every other
     * outcome leaves it unset, posts a code to statusLiveData and shows a toast, so screens must
     * observe both. For example, a 200 with [] posts RESPONSE_200_EMPTY_BODY, and a 204 posts
     * RESPONSE_204, both with the same already-submitted message.
     */
    public final MutableLiveData<List<SelfDeclarationModel>> loadSelfDeclarations() {
        ApiService api = this.repository;
        String token = this.preferences.getString("Token");
        String userId = this.preferences.getString("UserID");
        Call request = api.getPublishedSetupOnUser(token, Integer.parseInt(userId));
        MutableLiveData<List<SelfDeclarationModel>> result = new MutableLiveData<>();
        request.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable error) {
                DeclarationViewModel.this.getStatusLiveData().postValue(ResponseCode.RESPONSE_FAILED);
                // Duration 0 is Toast.LENGTH_SHORT; the text carries the exception message, which
                // can read null.
                Toast.makeText(DeclarationViewModel.access$getAppContext$p(DeclarationViewModel.this), "Failed: " + error.getMessage(), 0).show();
                Log.d("DeclarationVM", "onFailure" + error.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                switch(response.code()) {
                    case 200:
                        Collection collection = (Collection) response.body();
                        // A null body and an empty list take the same branch, so neither reaches
                        // the returned LiveData.
                        if (collection == null || collection.isEmpty()) {
                            DeclarationViewModel.this.getStatusLiveData().postValue(ResponseCode.RESPONSE_200_EMPTY_BODY);
                            Toast.makeText(DeclarationViewModel.access$getAppContext$p(DeclarationViewModel.this), "You have already submitted declaration for today", 0).show();
                        } else {
                            DeclarationViewModel.this.getStatusLiveData().postValue(ResponseCode.RESPONSE_200);
                            result.postValue((List<SelfDeclarationModel>) response.body());
                        }
                        break;
                    case 204:
                        DeclarationViewModel.this.getStatusLiveData().postValue(ResponseCode.RESPONSE_204);
                        Toast.makeText(DeclarationViewModel.access$getAppContext$p(DeclarationViewModel.this), "You have already submitted declaration for today", 0).show();
                        break;
                    case 500:
                        DeclarationViewModel.this.getStatusLiveData().postValue(ResponseCode.RESPONSE_500);
                        Toast.makeText(DeclarationViewModel.access$getAppContext$p(DeclarationViewModel.this), "Internal Server Error", 0).show();
                        break;
                    // Any status other than 200, 204 or 500, for example 401, posts
                    // RESPONSE_DEFAULT and puts the code number in the toast text.
                    default:
                        DeclarationViewModel.this.getStatusLiveData().postValue(ResponseCode.RESPONSE_DEFAULT);
                        Toast.makeText(DeclarationViewModel.access$getAppContext$p(DeclarationViewModel.this), "Error Occurred: " + response.code(), 0).show();
                        break;
                }
            }
        });
        return result;
    }

    public final SelfDeclarationModel getSelfDeclaration() {
        return this.selfDeclaration;
    }

    public final int getSelectedCount() {
        return this.selectedCount;
    }

    public final int getQuestionIndex() {
        return this.questionIndex;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final List<QuestionListModel> getQuestionList() {
        return this.questionList;
    }

    public final SelfDeclarationAdapter getDeclarationForm() {
        return this.declarationForm;
    }

    /**
     * Returns the stored list cast from its wildcard type; the list itself is not copied.
     */
    public final List<SelfDeclarationModel> getSelfDeclarations() {
        return (List<SelfDeclarationModel>) this.selfDeclarations;
    }

    public final MutableLiveData<ResponseCode> getStatusLiveData() {
        return this.statusLiveData;
    }

    public final ResponseModel getResponseModel() {
        return this.responseModel;
    }

    public final Map<String, ResponseModel> getResponseMap() {
        return this.responseMap;
    }

    public final String getSessionKey() {
        return this.sessionKey;
    }

    public final boolean isSubmitted() {
        return this.submitted;
    }

    public final List<SubQuestionModel> getSubQuestions() {
        return (List<SubQuestionModel>) this.subQuestions;
    }

    /**
     * Reads and parses the stored UserID on each call rather than caching it, so a changed
     * preference shows up at once; a non-numeric value throws NumberFormatException.
     */
    public final int getUserId() {
        String userId = this.preferences.getString("UserID");
        return Integer.parseInt(userId);
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setSelfDeclaration(SelfDeclarationModel selfDeclaration) {
        this.selfDeclaration = selfDeclaration;
    }

    public final void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
