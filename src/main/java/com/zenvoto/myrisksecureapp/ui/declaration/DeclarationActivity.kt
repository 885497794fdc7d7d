/*
 * Runs a self-declaration questionnaire. It loads the declaration workflows and lets the user pick
 * one when there are several. It drops questions the server reports as already answered, shows an
 * intro, then steps through the master questions and the sub-questions attached to the chosen
 * single-select answer, and finally submits the collected answers. Nearly all state lives in
 * DeclarationViewModel: selectedCount indexes the master question list, subQuestions, limit and
 * isSubmitted track the walk through sub-questions, responseModel holds the answer being edited,
 * and responseMap keeps saved answers keyed by "master_question" or "sub_question" plus an id. One
 * set of input cards is reused for every question: a show method makes one card visible and hides
 * the others, a populate method rebuilds the choices, and restoreSavedAnswer refills the input
 * from responseMap.
 */
package com.zenvoto.myrisksecureapp.ui.declaration

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvoto.myrisksecureapp.R
import com.zenvoto.myrisksecureapp.activities.BaseActivity
import com.zenvoto.myrisksecureapp.adapter.SelfDeclarationAdapter
import com.zenvoto.myrisksecureapp.data.model.declaration.DeclarationResponseModel
import com.zenvoto.myrisksecureapp.data.model.declaration.QuestionChoicesModel
import com.zenvoto.myrisksecureapp.data.model.declaration.QuestionListModel
import com.zenvoto.myrisksecureapp.data.model.declaration.SelfDeclarationModel
import com.zenvoto.myrisksecureapp.data.model.declaration.SubQuestionModel
import com.zenvoto.myrisksecureapp.e.ConfirmationDialogFragment
import com.zenvoto.myrisksecureapp.e.ConfirmationListener
import com.zenvoto.myrisksecureapp.response.ResponseCode
import com.zenvoto.myrisksecureapp.session.AppUtils
import com.zenvoto.myrisksecureapp.session.ViewModelFactory
import com.zenvoto.myrisksecureapp.ui.HomeActivity
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.JsonElement
import retrofit2.Response
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Serves as the click listener for every view bound in bindViews and as the checked-change
 * listener for the generated multi-select check boxes, so user input arrives through onClick and
 * onCheckedChanged.
 */
class DeclarationActivity : BaseActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    private lateinit var introView: View
    private lateinit var multiFlowListView: View
    private lateinit var questionnaireView: View
    private lateinit var successView: View
    private lateinit var introWelcomeTextView: TextView
    private lateinit var successMessageTextView: TextView
    private lateinit var startButton: Button
    private lateinit var nextButton: Button
    private lateinit var cancelButton: Button
    private lateinit var linearProgress: LinearProgressIndicator
    private lateinit var questionCardView: CardView
    private lateinit var questionTextView: TextView
    private lateinit var scrollView: ScrollView
    private lateinit var radioGroup: RadioGroup
    private lateinit var multiSelectLayout: LinearLayout
    private lateinit var multiSelectRootCard: CardView
    private lateinit var freeTextEditText: EditText
    private lateinit var freeTextRootCard: CardView
    private lateinit var otherTextEditText: EditText
    private lateinit var otherTextRootCard: CardView
    private lateinit var dateTextView: TextView
    private lateinit var dateRootCard: CardView
    private lateinit var successHomeButton: Button
    private lateinit var multiFlowRecycler: RecyclerView
    private lateinit var multiFlowStartButton: Button
    private lateinit var uiUtil: LoadingDialog2
    private lateinit var viewModel: DeclarationViewModel
    private lateinit var viewModelFactory: ViewModelFactory
    /**
     * Combined with a choice id to tag each generated radio button or check box. Lookups in this
     * class go by view id, which is set to the choice id.
     */
    private val radioTagPrefix = "declarationRadio"
    private val checkBoxTagPrefix = "declarationCheckBox"
    /**
     * Holds the question-filtering coroutine started by startWorkflow, so that onDestroy can
     * cancel it.
     */
    private var questionListJob: Job? = null
    private fun scrollToTop() {
        scrollView.scrollTo(scrollView.top, 0)
    }

    /**
     * Resets the three fields that goToNextQuestion uses to walk sub-questions. After this, the
     * next press of Next treats the screen as a master question again.
     */
    private fun clearSubQuestionState() {
        viewModel.subQuestions = null
        viewModel.isSubmitted = false
        viewModel.limit = 0
    }

    /**
     * Turns every saved answer in responseMap into a request item. Entries whose response is null
     * are skipped, so an optional question left empty sends nothing. Items keep the map's
     * iteration order. Each item has id 0 and uses viewModel.position, set by startWorkflow, as
     * its workflow id.
     */
    private fun buildResponses(): List<DeclarationResponseModel> {
        val out = mutableListOf<DeclarationResponseModel>()
        val userId = viewModel.userId
        for (entry in viewModel.responseMap.entries) {
            val r = entry.value
            val item = DeclarationResponseModel()
            if (r.response != null) {
                item.id = 0
                item.userId = userId
                item.workflowMasterId = viewModel.position
                item.response = r.response
                // A sub-question answer carries both its own id and its parent's id. A master
                // answer sends 0 as the sub-question id.
                if (r.isSubQuestion) {
                    item.subQuestionId = r.subQuestionId
                    item.masterQuestionId = r.masterQuestionId
                } else {
                    item.subQuestionId = 0
                    item.masterQuestionId = r.masterQuestionId
                }
                out.add(item)
            }
        }
        return out
    }

    /**
     * Clears the held date so a date picked for an earlier question is not taken as this one's
     * answer. restoreSavedAnswer may set it again right after.
     */
    private fun showDateInput() {
        viewModel.sessionKey = null
        dateTextView.text = getString(R.string.please_select_a_date)
        radioGroup.visibility = View.GONE
        multiSelectRootCard.visibility = View.GONE
        freeTextRootCard.visibility = View.GONE
        otherTextRootCard.visibility = View.GONE
        dateRootCard.visibility = View.VISIBLE
    }

    private fun clearFreeText() {
        freeTextEditText.text.clear()
        freeTextEditText.hint = "Enter Description"
    }

    private fun showFreeTextInput() {
        radioGroup.visibility = View.GONE
        multiSelectRootCard.visibility = View.GONE
        freeTextRootCard.visibility = View.VISIBLE
        otherTextRootCard.visibility = View.GONE
        dateRootCard.visibility = View.GONE
    }

    /**
     * Runs when a radio button is checked at master level. It first removes the saved sub-question
     * answers of every other choice, so switching the answer discards what was entered under the
     * old choice. It then loads the chosen choice's sub-questions, when it has at least one.
     * Example: choice 7 has sub-questions 21 and 22 and choice 8 has none. Checking 8 removes
     * "sub_question21" and "sub_question22" and leaves subQuestions null. The returned flag is not
     * used by the caller.
     */
    private fun selectChoiceById(id: Int): Boolean {
        viewModel.subQuestions = null
        val questions = viewModel.questionList!!
        val currentQuestion = questions[viewModel.selectedCount]
        for (choice in currentQuestion.masterQuestionChoices) {
            if (choice.id != id) choice.subQuestions?.forEach { viewModel.responseMap.remove("sub_question${it.id}") }
        }
        for (choice in currentQuestion.masterQuestionChoices) {
            val choiceSubQuestions = choice.subQuestions
            if (choiceSubQuestions != null && choiceSubQuestions.isNotEmpty() && choice.id == id) {
                viewModel.subQuestions = choice.subQuestions
                // On the last master question the label switches from Submit back to Next, because
                // sub-questions still follow.
                if (!viewModel.isSubmitted && viewModel.selectedCount == viewModel.questionList!!.size - 1) {
                    nextButton.text = getString(R.string.next)
                }
                break
            }
        }
        return viewModel.subQuestions != null
    }

    /**
     * Must run after setContentView and before anything reads the lateinit view fields. Every
     * listener set here leads to onClick.
     */
    private fun bindViews() {
        introView = findViewById(R.id.declaration_intro)
        multiFlowListView = findViewById(R.id.declaration_multi_flow)
        questionnaireView = findViewById(R.id.declaration_questionnaire)
        successView = findViewById(R.id.declaration_success)
        introWelcomeTextView = findViewById(R.id.intro_welcome_tv)
        successMessageTextView = findViewById(R.id.declaration_success_msg)
        startButton = findViewById(R.id.declaration_start)
        nextButton = findViewById(R.id.declaration_next)
        linearProgress = findViewById(R.id.declaration_progress_indicator)
        questionCardView = findViewById(R.id.declaration_question_cv)
        questionTextView = findViewById(R.id.declaration_question_tv)
        scrollView = findViewById(R.id.declaration_scroll_view)
        cancelButton = findViewById(R.id.declaration_cancel)
        radioGroup = findViewById(R.id.declaration_single_select)
        multiSelectLayout = findViewById(R.id.declaration_multi_select)
        multiSelectRootCard = findViewById(R.id.declaration_multi_select_root)
        freeTextEditText = findViewById(R.id.declaration_free_text)
        freeTextRootCard = findViewById(R.id.declaration_free_text_root)
        otherTextEditText = findViewById(R.id.declaration_other_text)
        otherTextRootCard = findViewById(R.id.declaration_other_text_root)
        dateTextView = findViewById(R.id.declaration_date_tv)
        dateRootCard = findViewById(R.id.declaration_date_root)
        successHomeButton = findViewById(R.id.success_home)
        multiFlowRecycler = findViewById(R.id.declaration_multi_flow_rv)
        multiFlowStartButton = findViewById(R.id.declaration_multi_flow_start_btn)

        questionTextView.setOnClickListener(this)
        startButton.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
        freeTextRootCard.setOnClickListener(this)
        otherTextRootCard.setOnClickListener(this)
        multiFlowStartButton.setOnClickListener(this)
        dateTextView.setOnClickListener(this)
        successHomeButton.setOnClickListener(this)
    }

    private fun showMultiSelectInput() {
        radioGroup.visibility = View.GONE
        multiSelectRootCard.visibility = View.VISIBLE
        freeTextRootCard.visibility = View.GONE
        otherTextRootCard.visibility = View.GONE
        dateRootCard.visibility = View.GONE
    }

    // Walks through the sub-questions of the chosen answer before moving on to the next master question
    private fun goToNextQuestion() {
        // limit is the index of the next sub-question to handle. isSubmitted true means the
        // sub-question at limit is on screen and waiting to be validated.
        if (!viewModel.subQuestions.isNullOrEmpty()) {
            if (viewModel.limit < viewModel.subQuestions!!.size) {
                if (!viewModel.isSubmitted) {
                    // At limit 0 the master question is still on screen. A choice with
                    // sub-questions has already been made, so the master answer is stored
                    // directly, before the first sub-question replaces the screen.
                    if (viewModel.limit == 0) {
                        val model = viewModel.responseModel
                        if (model != null && model.answerType != null)
                            viewModel.responseMap["master_question${viewModel.questionIndex}"] = model
                    }
                    cancelButton.text = getString(R.string.previous)
                    // For a hide-if-answered sub-question, checkDeclaration reports whether it is
                    // already answered. If so, limit moves past it and the method recurses, which
                    // can skip several in a row. Otherwise the sub-question is shown.
                    if (viewModel.subQuestions!![viewModel.limit].isHideIfAnswered) {
                        uiUtil.show(this, "Please Wait...")
                        viewModel.checkDeclaration(viewModel.subQuestions!![viewModel.limit].id).observe(this) {
                            uiUtil.hide()
                            if (it) {
                                viewModel.limit++
                                goToNextQuestion()
                            } else {
                                showSubQuestion(viewModel.subQuestions!![viewModel.limit])
                                viewModel.isSubmitted = true
                            }
                        }
                    } else {
                        showSubQuestion(viewModel.subQuestions!![viewModel.limit])
                        viewModel.isSubmitted = true
                    }
                } else {
                    // The shown sub-question is validated. On success its answer is stored under
                    // its own sub-question id, and limit advances. The recursive call then shows
                    // the next sub-question, or ends the walk once limit reaches the list size.
                    val question = viewModel.subQuestions!![viewModel.limit]
                    if (validateAnswer(question.answerType.type, question.isOptional)) {
                        val model = viewModel.responseModel
                        if (model != null && model.answerType != null)
                            viewModel.responseMap["sub_question${viewModel.questionIndex}"] = model
                        viewModel.isSubmitted = false
                        viewModel.limit++
                        goToNextQuestion()
                    }
                }
            } else {
                // Every sub-question has been handled, so the walk state is reset before
                // submitting or moving to the next master question.
                viewModel.subQuestions = null
                viewModel.isSubmitted = false
                viewModel.limit = 0
                if (viewModel.selectedCount == viewModel.questionList!!.size - 1) {
                    // The master answer was saved when its first sub-question was shown.
                    showSubmitConfirm()
                } else {
                    viewModel.selectedCount++
                    showQuestion()
                }
            }
        } else if (viewModel.selectedCount == viewModel.questionList!!.size - 1) {
            // With no sub-questions pending and selectedCount at the last index (for example 2 in
            // a list of 3), the answer is validated, saved and then confirmed for submission.
            val question = viewModel.questionList!![viewModel.selectedCount]
            if (validateAnswer(question.answerType.type, question.isOptional)) {
                val model = viewModel.responseModel
                if (model != null && model.answerType != null)
                    viewModel.responseMap["master_question${viewModel.questionIndex}"] = model
                showSubmitConfirm()
            }
        } else {
            // Any earlier master question is validated and saved before the index advances. A
            // failed validation leaves the user on the same question.
            val question = viewModel.questionList!![viewModel.selectedCount]
            if (validateAnswer(question.answerType.type, question.isOptional)) {
                val model = viewModel.responseModel
                if (model != null && model.answerType != null)
                    viewModel.responseMap["master_question${viewModel.questionIndex}"] = model
                viewModel.selectedCount++
                showQuestion()
            }
        }
    }

    /**
     * prepareQuestionAnswer must come first. It sets questionIndex, which restoreSavedAnswer uses
     * at the end, and a fresh responseModel, which the radio listener writes into.
     */
    private fun showQuestion() {
        scrollToTop()
        prepareQuestionAnswer()

        val limit: Int = viewModel.questionList!!.size
        // A single-question list, or the last index, shows Submit. Example: with 4 questions,
        // index 3 shows Submit and the progress bar reads 4 of 4.
        if (limit == 1 || viewModel.selectedCount == limit - 1) {
            nextButton.text = getString(R.string.submit)
        } else
            nextButton.text = getString(R.string.next)

        if (viewModel.selectedCount == 0)
            cancelButton.text = getString(R.string.cancel)
        else
            cancelButton.text = getString(R.string.previous)

        val question = viewModel.questionList!![viewModel.selectedCount]
        questionTextView.text = question.question

        linearProgress.max = viewModel.questionList!!.size
        linearProgress.progress = viewModel.selectedCount + 1
        // Answer types are compared ignoring case here. A type matching none of the four leaves
        // the input cards as they were.
        if (question.answerType.type.equals("Single select", ignoreCase = true)) {
            showRadioInput()
            populateRadioGroup(question.masterQuestionChoices)
        } else if (question.answerType.type.equals("Multi select", ignoreCase = true)) {
            showMultiSelectInput()
            populateMultiSelect(question.masterQuestionChoices)
        } else if (question.answerType.type.equals("Free text", ignoreCase = true)) {
            showFreeTextInput()
            clearFreeText()
        } else if (question.answerType.type.equals("Date", ignoreCase = true)) {
            showDateInput()
        }

        restoreSavedAnswer("master_question")
    }


    /**
     * Redisplays a master question the same way as showQuestion, with two differences: it also
     * ends any sub-question walk, and it sets questionIndex itself instead of creating a new
     * responseModel. The stored answer then replaces responseModel through restoreSavedAnswer.
     * onClick calls it either after lowering selectedCount, or unchanged to go back from a
     * sub-question to its master question.
     */
    private fun showPreviousQuestion() {
        scrollToTop()
        clearSubQuestionState()
        val limit: Int = viewModel.questionList!!.size
        if (limit == 1 || viewModel.selectedCount == limit - 1) {
            nextButton.text = getString(R.string.submit)
        } else
            nextButton.text = getString(R.string.next)

        if (viewModel.selectedCount == 0)
            cancelButton.text = getString(R.string.cancel)
        else
            cancelButton.text = getString(R.string.previous)

        val question = viewModel.questionList!![viewModel.selectedCount]
        viewModel.questionIndex = question.id
        questionTextView.text = question.question

        linearProgress.max = viewModel.questionList!!.size
        linearProgress.progress = viewModel.selectedCount + 1

        if (question.answerType.type.equals("Single select", ignoreCase = true)) {
            showRadioInput()
            populateRadioGroup(question.masterQuestionChoices)
        } else if (question.answerType.type.equals("Multi select", ignoreCase = true)) {
            showMultiSelectInput()
            populateMultiSelect(question.masterQuestionChoices)
        } else if (question.answerType.type.equals("Free text", ignoreCase = true)) {
            showFreeTextInput()
            clearFreeText()
        } else if (question.answerType.type.equals("Date", ignoreCase = true)) {
            showDateInput()
        }

        restoreSavedAnswer("master_question")
    }

    /**
     * Looks up the key built from prefix and questionIndex, for example "master_question42". It
     * works on a clone, so edits change the stored entry only when it is saved again. It must run
     * after the populate call, because it finds inputs among the freshly built views.
     */
    private fun restoreSavedAnswer(prefix: String) {
        val stored = viewModel.responseMap["$prefix${viewModel.questionIndex}"]
        if (stored != null) {
            viewModel.responseModel = stored.clone() as ResponseModel
            val model = viewModel.responseModel!!
            if (model.response != null) {
                when (model.answerType) {
                    "Single select" -> {
                        // A selectionId of 0 means no radio choice was recorded. Checking the
                        // button fires the group listener, which for a master question reloads its
                        // sub-questions.
                        if (viewModel.responseModel!!.selectionId != 0) {
                            val radioButton = findViewById<RadioButton>(viewModel.responseModel!!.selectionId)
                            radioButton?.isChecked = true
                        }
                    }

                    "Multi select" -> {
                        val childCount = multiSelectLayout.childCount
                        var rest = viewModel.responseModel!!.response!!
                        for (i in 0 until childCount) {
                            val checkBox = multiSelectLayout.getChildAt(i) as CheckBox
                            // Boxes are re-checked when their label is the next entry of the joined
                            // response in layout order, ignoring case. Checking a box labelled
                            // "Other" also shows and clears the other-text field.
                            val label = checkBox.text.toString()
                            if (rest.equals(label, ignoreCase = true) || rest.startsWith("$label, ", ignoreCase = true)) {
                                checkBox.isChecked = true
                                // Removing the label plus two characters drops the label and its
                                // ", " separator. Example: with "Red, Blue", matching Red leaves
                                // "Blue", which then equals the Blue box.
                                rest = rest.drop(label.length + 2)
                            }
                        }
                    }

                    "Free text" -> {
                        freeTextEditText.setText(viewModel.responseModel!!.response.toString())
                    }

                    "Date" -> {
                        // The date is put back into sessionKey so that validateAnswer accepts it
                        // without reopening the picker.
                        viewModel.sessionKey = viewModel.responseModel!!.response
                        dateTextView.text = viewModel.responseModel!!.response
                    }
                }
            }
        }
    }

    /**
     * A workflow without questions sends the user home. Otherwise the selection is stored, and
     * QuestionListCoroutine fills the question list and later hides the loading dialog shown here.
     */
    private fun startWorkflow(selfDeclaration: SelfDeclarationModel) {
        if (selfDeclaration.questionList == null || selfDeclaration.questionList.isEmpty()) {
            showToast("No questions found, Please contact admin");
            val intent = Intent(this, HomeActivity::class.java)
            // NEW_TASK with CLEAR_TASK starts HomeActivity as the new root of the task and removes
            // this activity from the back stack. The same flags are used at each exit to home.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } else {
            viewModel.selfDeclaration = selfDeclaration
            viewModel.position = selfDeclaration.workflowMasterId
            // The list is empty rather than null until QuestionListCoroutine has filled it. The
            // question order follows the iteration order of the map's values.
            viewModel.questionList = mutableListOf<QuestionListModel>()
            uiUtil.show(this, "Please Wait...")
            // This scope is not tied to the activity lifecycle, which is why the job is kept for
            // cancellation in onDestroy.
            questionListJob = CoroutineScope(Dispatchers.Main).launch {
                QuestionListCoroutine(selfDeclaration, this@DeclarationActivity)(this)
            }
        }
    }

    /**
     * Starts a blank answer for the master question at selectedCount. questionNo is its list
     * position, and questionIndex becomes its id, which is the responseMap key suffix.
     */
    private fun prepareQuestionAnswer() {
        viewModel.responseModel = ResponseModel()
        val question = viewModel.questionList!![viewModel.selectedCount]
        viewModel.responseModel!!.masterQuestionId = question.id
        viewModel.responseModel!!.questionNo = viewModel.selectedCount
        viewModel.responseModel!!.answerType = viewModel.questionList!![viewModel.selectedCount].answerType.type
        viewModel.responseModel!!.isSubQuestion = false
        viewModel.questionIndex = viewModel.responseModel!!.masterQuestionId
    }

    /**
     * The picker opens on today's date. The picked month is 0-based, so 1 is added. For example,
     * month index 2 is written as 03 in the day/month/year string built with AppUtils.toTwoDigits.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(this, { _, selectedYear, selectedMonth, selectedDay ->
            viewModel.sessionKey = "${AppUtils.toTwoDigits(selectedDay)}/${AppUtils.toTwoDigits(selectedMonth + 1)}/$selectedYear"
            dateTextView.text = viewModel.sessionKey
        }, year, month, day)
        datePickerDialog.show()
        // Set after show, so tapping outside does not dismiss the picker.
        datePickerDialog.setCanceledOnTouchOutside(false)
    }

    /**
     * prepareSubQuestionAnswer runs first, so the answer and questionIndex refer to the
     * sub-question at limit. Answer types are matched case-sensitively here, and saved answers are
     * read from "sub_question" keys.
     */
    private fun showSubQuestion(subQuestion: SubQuestionModel) {
        prepareSubQuestionAnswer()
        if (viewModel.selectedCount == viewModel.questionList!!.size - 1)
            nextButton.text = getText(R.string.submit)
        questionTextView.text = subQuestion.question
        when (subQuestion.answerType.type) {
            "Single select" -> {
                showRadioInput()
                populateRadioGroup(subQuestion.subQuestionChoices)
            }

            "Multi select" -> {
                showMultiSelectInput()
                populateMultiSelect(subQuestion.subQuestionChoices)
            }

            "Free text" -> {
                showFreeTextInput()
                clearFreeText()
            }

            "Date" -> showDateInput()
        }
        restoreSavedAnswer("sub_question")
    }

    /**
     * The adapter is kept in the view model so that onClick can read which workflow is selected.
     */
    private fun showMultiFlowList() {
        multiFlowListView.visibility = View.VISIBLE
        viewModel.declarationForm = SelfDeclarationAdapter(viewModel.selfDeclarations!!)
        multiFlowRecycler.layoutManager = LinearLayoutManager(this@DeclarationActivity, LinearLayoutManager.VERTICAL, false)
        multiFlowRecycler.adapter = viewModel.declarationForm
    }

    private fun showToast(message: String) = Toast.makeText(this@DeclarationActivity, message, Toast.LENGTH_SHORT).show()

    /**
     * A null or empty welcome note falls back to the default text. Otherwise the note is rendered
     * as HTML, in compact mode on API 24 and later and with the single-argument call on older
     * versions.
     */
    private fun showIntro() {
        multiFlowListView.visibility = View.GONE
        questionnaireView.visibility = View.GONE
        successView.visibility = View.GONE
        introView.visibility = View.VISIBLE
        if (viewModel.selfDeclaration!!.welcomeNote == null || viewModel.selfDeclaration!!.welcomeNote.length == 0) introWelcomeTextView.text = getString(R.string.declaration_intro)
        else {
            val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(viewModel.selfDeclaration!!.welcomeNote, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(viewModel.selfDeclaration!!.welcomeNote)
            }
            introWelcomeTextView.text = html
        }
    }

    private fun showRadioInput() {
        radioGroup.visibility = View.VISIBLE
        multiSelectRootCard.visibility = View.GONE
        freeTextRootCard.visibility = View.GONE
        otherTextRootCard.visibility = View.GONE
        dateRootCard.visibility = View.GONE
    }

    /**
     * Submit is handled by SubmitHandler. Edit only dismisses the dialog, leaving the user on the
     * current question with everything saved so far.
     */
    private fun showSubmitConfirm() {
        val dialog = ConfirmationDialogFragment.newInstance(
            "Submit Response ?",
            "Response cannot be changed after submitting",
            "Submit",
            "Edit",
            true
        )
        dialog.show(supportFragmentManager, "CustomConfirmDialog")
        dialog.setConfirmationListener(SubmitHandler(dialog, this))
    }

    /**
     * Besides checking the input, this copies it into responseModel.response for the multi-select,
     * free text and date types. The radio listener already sets the single-select response. An
     * optional multi-select or free text question passes even when its helper rejects the input.
     * An unrecognised type passes.
     */
    private fun validateAnswer(answerType: String, isOptional: Boolean): Boolean {
        when (answerType) {
            "Single select" -> {
                return if (isRadioSelected() || isOptional) true
                else {
                    showToast("Please select an option");
                    false
                }
            }

            "Multi select" -> {
                return if (validateMultiSelect()) true else isOptional
            }

            "Free text" -> {
                return if (validateFreeText()) true else isOptional
            }

            "Date" -> {
                // An optional question with no picked date passes with a null response, which
                // buildResponses later skips.
                if (viewModel.sessionKey != null) viewModel.responseModel!!.response = viewModel.sessionKey
                else if (!isOptional) {
                    showToast("Please Select a Date")
                    return false
                }
                return true
            }
        }
        return true
    }

    /**
     * Blank input is rejected. The character limit comes from the sub-question on screen while a
     * sub-question is waiting for validation, and from the current master question otherwise.
     * Example: with charLimit 200, 201 characters are rejected. Length is measured on the
     * untrimmed text, and the untrimmed text is saved.
     */
    private fun validateFreeText(): Boolean {
        if (freeTextEditText.text.toString().trim().isEmpty()) {
            showToast("Answer cannot be empty")
            return false
        }
        if (!viewModel.subQuestions.isNullOrEmpty() && viewModel.isSubmitted) {
            if (freeTextEditText.text.toString().length > viewModel.subQuestions!![viewModel.limit].charLimit) {
                showToast("Only " + viewModel.subQuestions!![viewModel.limit].charLimit + " characters allowed");
                return false
            }
            viewModel.responseModel!!.response = freeTextEditText.text.toString();
            return true
        }


        if (freeTextEditText.text.toString().length > viewModel.questionList!![viewModel.selectedCount].charLimit) {
            showToast("Only " + viewModel.questionList!![viewModel.selectedCount].charLimit + " characters allowed");
            return false
        }
        viewModel.responseModel!!.response = freeTextEditText.text.toString()
        return true
    }

    /**
     * Joins the checked labels in layout order with ", ". When the other-text card is visible its
     * text is appended too. Example: Red and "Other" checked with "details" typed gives "Red,
     * Other, details". At least one box must be checked, and the other text must be non-blank and
     * at most 2000 characters.
     */
    private fun validateMultiSelect(): Boolean {
        var hasSelection = false
        var selectedAnswers = ""
        val childCount = multiSelectLayout.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val checkBox = multiSelectLayout.getChildAt(i) as CheckBox
                if (checkBox.isChecked) {
                    hasSelection = true
                    selectedAnswers = if (selectedAnswers.isEmpty()) checkBox.text.toString()
                    else "$selectedAnswers, ${checkBox.text}"

                }
            }
        }
        if (!hasSelection) {
            showToast("Please select at least one option");
            return false
        }
        if (otherTextRootCard.visibility == View.VISIBLE) {
            if (otherTextEditText.text.toString().trim().isEmpty()) {
                showToast("Please Enter Other Info")
                return false
            } else if (otherTextEditText.text.length > 2000) {
                showToast("Text cannot have more than 2000 characters")
                return false
            }
            selectedAnswers += (", " + otherTextEditText.text)
        }
        viewModel.responseModel!!.response = selectedAnswers
        return true

    }

    private fun isRadioSelected(): Boolean {
        // The value -1 means no button in the group is checked.
        return radioGroup.checkedRadioButtonId != -1
    }

    /**
     * Rebuilds the check boxes for the given choices. Each box's view id is its choice id, and
     * each reports to onCheckedChanged, which controls the other-text card.
     */
    private fun populateMultiSelect(choices: List<QuestionChoicesModel>) {
        multiSelectLayout.removeAllViews()
        for (choice in choices) {
            val checkBox = CheckBox(this)
            checkBox.text = choice.name
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            checkBox.id = choice.id
            checkBox.tag = "$checkBoxTagPrefix${choice.id}"
            checkBox.minHeight = AppUtils.dpToPx(this, 40)
            checkBox.maxLines = 2
            checkBox.setOnCheckedChangeListener(this)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 0, 0, AppUtils.dpToPx(this, 5))
            checkBox.layoutParams = layoutParams
            multiSelectLayout.addView(checkBox)
        }
    }


    /**
     * Removes the old buttons and clears the check before adding new ones. Each button's view id
     * is its choice id, which restoreSavedAnswer uses to find it again. The listener is replaced
     * on every call.
     */
    private fun populateRadioGroup(choices: List<QuestionChoicesModel>) {
        radioGroup.removeAllViews()
        radioGroup.clearCheck()
        for (choice in choices) {
            val radioButton = RadioButton(this)
            radioButton.text = choice.name
            radioButton.maxLines = 2
            radioButton.id = choice.id
            radioButton.tag = "$radioTagPrefix${choice.id}"
            radioButton.minHeight = AppUtils.dpToPx(this, 55)
            radioButton.background = ContextCompat.getDrawable(
                this,
                R.drawable.white_rounded_shape
            )
            val layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 0, 0, AppUtils.dpToPx(this, 10))
            radioButton.layoutParams = layoutParams
            radioGroup.addView(radioButton)
        }
        // A checkedId of -1, as produced by clearCheck, is ignored.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId != -1) {
                val selected = findViewById<RadioButton>(checkedId)
                // While a sub-question is waiting for validation the choice is only recorded.
                // Otherwise it is a master choice, and selectChoiceById also loads that choice's
                // sub-questions.
                if (!viewModel.subQuestions.isNullOrEmpty() && viewModel.isSubmitted) {
                    viewModel.responseModel!!.selectionId = checkedId
                    viewModel.responseModel!!.response = selected.text.toString()
                } else {
                    viewModel.responseModel!!.selectionId = checkedId
                    viewModel.responseModel!!.response = selected.text.toString()
                    selectChoiceById(checkedId)
                }
            }
        }
    }

    /**
     * Starts a blank answer for the sub-question at limit. It keeps the parent master question's
     * id, uses limit as questionNo, and sets questionIndex to the sub-question id so it gets its
     * own responseMap key.
     */
    private fun prepareSubQuestionAnswer() {
        viewModel.responseModel = ResponseModel()
        viewModel.responseModel!!.masterQuestionId = viewModel.questionList!![viewModel.selectedCount].id
        viewModel.responseModel!!.questionNo = viewModel.limit
        viewModel.responseModel!!.answerType = viewModel.subQuestions!![viewModel.limit].answerType.type
        viewModel.responseModel!!.isSubQuestion = true
        viewModel.responseModel!!.subQuestionId = viewModel.subQuestions!![viewModel.limit].id
        viewModel.questionIndex = viewModel.responseModel!!.subQuestionId
    }

    /**
     * The loading dialog stays up until the workflow list arrives. An empty or null list leaves
     * the screen, one workflow starts directly, and several show the picker list. Any status code
     * other than 200 sends the user home.
     */
    private fun observeViewModel() {
        uiUtil.show(this, "Please Wait...")
        viewModel.loadSelfDeclarations().observe(this) {
            uiUtil.hide()
            if (it == null || it.isEmpty()) {
                showToast("No Questions Found");
                onBackPressed()
                return@observe
            } else {
                viewModel.selfDeclarations = it
                if (it.size == 1) {
                    startWorkflow(it[0])
                    return@observe
                } else showMultiFlowList()
            }
        }
        viewModel.getStatusLiveData().observe(this) {
            uiUtil.hide()
            if (it != ResponseCode.RESPONSE_200) {
                val intent = Intent(this, HomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
        }
    }


    /**
     * From the intro, picker or success screen, back goes straight home. Inside the questionnaire
     * it first asks the user to confirm losing the answers.
     */
    override fun onBackPressed() {
        if (successView.visibility == View.VISIBLE ||
            introView.visibility == View.VISIBLE || multiFlowListView.visibility == View.VISIBLE
        ) {
            val intent = Intent(this, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } else {
            val dialog = ConfirmationDialogFragment.newInstance(
                "Are you sure ?",
                "Cancelling will lose all your current responses",
                "Yes",
                "No",
                true
            )
            dialog.show(supportFragmentManager, "CustomConfirmDialog")
            dialog.setConfirmationListener(object : ConfirmationListener {
                override fun onConfirm() {
                    val intent = Intent(
                        this@DeclarationActivity,
                        HomeActivity::class.java
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
        }
    }


    /**
     * Any box whose label contains "Other", ignoring case, controls the other-text card. Checking
     * such a box shows the card with empty text, and unchecking it hides the card.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isChecked) {
            if (buttonView.text.contains("Other", ignoreCase = true)) {
                otherTextRootCard.visibility = View.VISIBLE
                otherTextEditText.text.clear()
            }
        } else {
            if (buttonView.text.contains("Other", ignoreCase = true)) {
                otherTextRootCard.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.declaration_start -> {
                introView.visibility = View.GONE
                questionnaireView.visibility = View.VISIBLE
                showQuestion()
            }

            R.id.declaration_cancel -> {
                // While a sub-question is on screen, the button reads Previous and returns to its
                // master question without changing selectedCount. Otherwise, on the first question
                // it exits through the back confirmation, and on later questions it steps back
                // one.
                if (!viewModel.subQuestions.isNullOrEmpty() && viewModel.isSubmitted) {
                    if (cancelButton.text == getString(R.string.cancel)) onBackPressed()
                    else showPreviousQuestion()
                } else {
                    if (viewModel.selectedCount == 0) onBackPressed()
                    else {
                        viewModel.selectedCount--
                        showPreviousQuestion()
                    }
                }

            }

            R.id.declaration_next -> goToNextQuestion()

            R.id.success_home -> {
                val intent = Intent(this, HomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }


            R.id.declaration_date_tv -> showDatePicker()

            R.id.declaration_free_text_root -> {
                freeTextEditText.requestFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                imm.showSoftInput(freeTextEditText, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
            }

            R.id.declaration_other_text_root -> {
                otherTextEditText.requestFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                imm.showSoftInput(otherTextEditText, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
            }

            R.id.declaration_multi_flow_start_btn -> {
                // A selected position of -1 means no workflow has been chosen in the list.
                if (viewModel.declarationForm!!.getSelectedPosition() != -1)
                    startWorkflow(viewModel.selfDeclarations!![viewModel.declarationForm!!.getSelectedPosition()])
                else showToast("Please Select a Workflow")

            }

            // Tapping the question text hides the keyboard for whichever view has focus, and does
            // nothing when no view has focus.
            R.id.declaration_question_tv -> {
                val view = this.currentFocus
                if (view == null) return
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    /**
     * uiUtil must exist before observeViewModel shows the loading dialog. bindViews must run
     * before any observer callback touches the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_declaration)
        uiUtil = LoadingDialog2(this)
        viewModelFactory = ViewModelFactory(applicationContext)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(DeclarationViewModel::class.java)
        bindViews()
        observeViewModel()
    }

    override fun onDestroy() {
        // Stops question filtering before teardown, so the coroutine does not add questions or
        // show the intro on a destroyed activity.
        questionListJob?.cancel()
        super.onDestroy()
    }

    /**
     * Fetches one question's answered status. invoke runs the request in async inside the caller's
     * scope and waits for it, so resultHolder is set once invoke returns and is null before that.
     */
    private class QuestionCallCoroutine(
        private val activity: DeclarationActivity,
        private val model: QuestionListModel
    ) {
        var resultHolder: Response<JsonElement>? = null
        suspend operator fun invoke(scope: CoroutineScope) {
            scope.async {
                resultHolder = activity.viewModel.fetchDeclarationDetails(model.id)
            }.await()
        }

    }

    /**
     * Confirm handler of the submit dialog. It dismisses the dialog, shows loading, submits, and
     * reacts to the returned status code.
     */
    private class SubmitHandler(
        private val dialog: ConfirmationDialogFragment,
        private val activity: DeclarationActivity
    ) : ConfirmationListener {
        override fun onConfirm() {
            dialog.dismiss()
            activity.uiUtil.showLoading(activity, "Please Wait...")
            // Responses are built at confirm time from everything saved so far. On an error the
            // questionnaire stays visible.
            val data = activity.viewModel.submitResponses(activity.buildResponses())
            // Written as an extension on the activity so the body can reach its views and view
            // model directly. A 200 shows the success screen with the thanks note, or a default
            // hint when the note is empty.
            val handler = fun DeclarationActivity.(code: ResponseCode?) {
                uiUtil.hideLoading()
                when (code) {

                    ResponseCode.RESPONSE_200 -> {
                        viewModel.setEnabled(true)
                        successView.visibility = View.VISIBLE
                        questionnaireView.visibility = View.GONE
                        introView.visibility = View.GONE
                        if (viewModel.selfDeclaration!!.thanksNote.isNullOrEmpty()) {
                            successMessageTextView.text = getString(R.string.declaration_submitted_hint)

                        } else {
                            successMessageTextView.text=
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                    Html.fromHtml(
                                        viewModel.selfDeclaration!!.thanksNote,
                                        Html.FROM_HTML_MODE_COMPACT
                                    ) else Html.fromHtml(viewModel.selfDeclaration!!.thanksNote)
                        }
                    }
                    // Any other code, including null, shows a generic error toast.
                    ResponseCode.RESPONSE_500 -> showToast("Internal Server Error")
                    else -> showToast("Error Occurred")
                }
            }
            data.observe(activity, Observer {
                activity.handler(it)
            })
        }

        override fun onCancel() {
            dialog.dismiss()
        }
    }

    private class QuestionListCoroutine(
        private val model: SelfDeclarationModel,
        private val activity: DeclarationActivity
    ) {
        /**
         * Goes through the workflow's questions in the map's value order and fills
         * viewModel.questionList, waiting for each lookup before moving to the next.
         */
        suspend operator fun invoke(scope: CoroutineScope) {
            // Questions marked hide-if-answered are first looked up on the server before being listed
            for (i in model.questionList!!.values) {
                if (i.isHideIfAnswered) {

                    val call = QuestionCallCoroutine(activity, i)
                   call.invoke(scope)
                    val resultHolderJSON =
                        (if (call.resultHolder != null && call.resultHolder!!.code() == 200) call.resultHolder!!.body() else null)
                    // A question is dropped only when the lookup returned code 200 with a body
                    // that reads as true. A failed call, another code or a null body keeps it.
                    if (resultHolderJSON == null || !resultHolderJSON.asBoolean) {
                        activity.viewModel.questionList!!.add(i)
                    }
                } else {
                    activity.viewModel.questionList!!.add(i)
                }
            }
            // The intro is shown only after every lookup has finished, because its start button
            // opens the first question.
            activity.uiUtil.hide()
            activity.showIntro()
        }
    }
}
