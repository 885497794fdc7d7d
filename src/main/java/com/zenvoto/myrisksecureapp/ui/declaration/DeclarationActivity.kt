package com.zenvoto.myrisksecureapp.ui.declaration

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zenvoto.myrisksecureapp.R
import com.zenvoto.myrisksecureapp.data.model.declaration.QuestionListModel
import com.zenvoto.myrisksecureapp.data.model.declaration.SelfDeclarationModel
import com.zenvoto.myrisksecureapp.e.ConfirmationDialogFragment
import com.zenvoto.myrisksecureapp.e.ConfirmationListener
import com.zenvoto.myrisksecureapp.response.ResponseCode
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2
import d.f.f.l
import i.t
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class DeclarationActivity : BaseActivity() {
    private lateinit var mViewModel: DeclarationViewModel
    private lateinit var mDeclarationSuccessView: LinearLayout
    private lateinit var mSuccessThankYouText: TextView
    private var actionButton: Button? = null
    private lateinit var mQuestionnaireView: LinearLayout
    private var responses: JsonArray? = null
    private lateinit var mIntroView: LinearLayout
    private var questionGroup: LinearLayout? = null

    private lateinit var uiUtil: LoadingDialog2


    private class QuestionCallCoroutine(
        private val activity: DeclarationActivity,
        private val model: QuestionListModel
    ) {
        var resultHolder: t<l>? = null
        suspend operator fun invoke(scope: CoroutineScope) {
            // Awaiting straight after async suspends until this question's lookup finishes, so
            // lookups run one at a time.
            scope.async {
                resultHolder = activity.mViewModel.fetchDeclarationDetails(model.id)
            }.await()
        }

    }

    private class SubmitHandler(
        private val dialog: ConfirmationDialogFragment,
        private val activity: DeclarationActivity
    ) : ConfirmationListener {
        override fun onConfirm() {
            dialog.dismiss()
            activity.uiUtil.showLoading(activity, "Please Wait...")
            val data = activity.mViewModel.submitResponses(activity.responses)
            // Written as an extension on the activity so the body can reach its views and view
            // model directly.
            val handler = fun DeclarationActivity.(code: ResponseCode?) {
                uiUtil.hideLoading()
                when (code) {

                    ResponseCode.RESPONSE_200 -> {
                        mViewModel.setEnabled(true)
                        mDeclarationSuccessView.visibility = View.VISIBLE
                        mQuestionnaireView.visibility = View.GONE
                        mIntroView.visibility = View.GONE
                        // A null or empty thanks note falls back to the default submitted message.
                        if (mViewModel.selfDeclaration!!.thanksNote.isNullOrEmpty()) {
                            mSuccessThankYouText.text = getString(R.string.declaration_submitted_hint)

                        } else {
                            // From API 24 the two-argument fromHtml is used; older versions only
                            // have the single-argument form.
                            mSuccessThankYouText.text=
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                    Html.fromHtml(
                                        mViewModel.selfDeclaration!!.thanksNote,
                                        Html.FROM_HTML_MODE_COMPACT
                                    ) else Html.fromHtml(mViewModel.selfDeclaration!!.thanksNote)
                        }
                    }
                    ResponseCode.RESPONSE_500 -> showToast("Internal Server Error")
                    else -> showToast("Error Occurred")
                }
            }
            // Bound to the activity's lifecycle, so the handler runs for each emitted code only
            // while the activity is active.
            data.observe(activity, Observer {
                activity.handler(it)
            })
        }

        override fun onCancel() {
            dialog.dismiss()
        }
    }


    private fun showIntroFor() {
        mIntroView.findViewById<TextView>(R.id.intoTextView).text =
            if (mViewModel.selfDeclaration!!.description.isNullOrEmpty()) {
                getString(R.string.declaration_intro_dummy)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    Html.fromHtml(mViewModel.selfDeclaration!!.description, Html.FROM_HTML_MODE_COMPACT)
                else Html.fromHtml(mViewModel.selfDeclaration!!.description)
            }
        actionButton = mIntroView.findViewById(R.id.actionButton)
        actionButton!!.setOnClickListener {
            mIntroView.visibility = View.GONE
            show(mViewModel.questionList!![0])
        }

    }
    /**
     * Index into questionList of the question currently on screen.
     */
    var current=0
    private fun show(questionListModel: QuestionListModel?) {
        mQuestionnaireView.visibility = View.VISIBLE
        val questionAnswerDto = QuestionAnswerDto()
        questionAnswerDto.question = questionListModel!!.description
        questionAnswerDto.id = questionListModel.id
        // On the last question the next action goes to the terms step instead of another question.
        if(current+1==mViewModel.questionList!!.size)
        {
            questionListModel.setOnNextAction {
                prepareTermsData()
            }
        }

        val view = when (questionListModel!!.type) {
            QuestionType.QUESTION_TYPE_SINGLE_CHOICE -> SingleChoiceView(this@DeclarationActivity)
            QuestionType.QUESTION_TYPE_MULTI_CHOICE -> MultiChoiceView(this@DeclarationActivity)
            QuestionType.QUESTION_TYPE_PARAGRAPH -> SingleLineView(this@DeclarationActivity)
            else -> null
        }
        view!!.bind(questionListModel!!, object : ResponseListener {
            override fun onAnswer(questionAnswerDto: QuestionAnswerDto?) {
                // Advance before choosing what to show; once current equals the list size, the
                // terms step follows.
                current++
                if (current == mViewModel.questionList!!.size) {
                    prepareTermsData()
                } else {
                    show(mViewModel.questionList!![current])
                }
                responses?.add(questionAnswerDto!!.toJson())
            }

        })
        // Clearing first keeps a single question view in the group.
        questionGroup!!.removeAllViews()
        questionGroup!!.addView(view)


    }

    private class QuestionListCoroutine(
        private val model: SelfDeclarationModel,
        private val activity: DeclarationActivity
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            // Questions marked hide-if-answered are first looked up on the server before being listed
            for (i in model.questionList!!.values) {
                if (i.isHideIfAnswered) {

                    val call = QuestionCallCoroutine(activity, i)
                   call.invoke(scope)
                    val resultHolderJSON =
                        (if (call.resultHolder != null && call.resultHolder!!.b() == 200) call.resultHolder!!.a() else null)
                    // With no usable result the question is still listed, so a failed lookup never
                    // hides a question.
                    if (resultHolderJSON == null || !resultHolderJSON.d()) {
                        activity.mViewModel.questionList!!.add(i)
                    }
                } else {
                    activity.mViewModel.questionList!!.add(i)
                }
            }
            // The intro is shown only after every lookup has finished, because its button opens
            // questionList[0].
            activity.uiUtil.hideLoading()
            activity.showIntroFor()
        }
    }
}
