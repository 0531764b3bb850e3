/*
 * A dialog fragment, anchored to the bottom of the screen, shows one feedback question with up to
 * two tappable answers and a countdown that closes it on its own. getInstance sets the question
 * model, the minimum show time and the tracking callback before the fragment is shown. onCreate
 * reports an exposure event (type 0), and onViewCreated binds the answers and starts the
 * countdown. The first answer tap sets hasPostAnswer, posts the score, reports a click event (type
 * 1), shows the tip text and dismisses one second later. The shared flag stops the countdown from
 * overwriting that tip or dismissing the dialog itself.
 */
package com.quarinex.component.feedback

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import com.quarinex.component.R
import com.quarinex.component.dialog.KidDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KwFeedbackDialog : KidDialogFragment() {

    private var questionDataModel: KwQuestionDataModel? = null
    private var trackCallback: ((trackType: Int, map: Map<String, String>) -> Unit)? = null
    private var tvTip: TextView? = null
    /**
     * Set once, on the first answer tap, and never reset; it blocks repeat taps and silences the
     * countdown loop.
     */
    private var hasPostAnswer = false
    /**
     * A null, zero or negative value falls back to a 5-second base in bindTimerText.
     */
    private var minShowTime : Int ?= 0

    //trackType = 0 曝光埋点, trackType = 1 点击埋点

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Middle_AppDialogTheme)
        // The exposure event fires only when the factory supplied a model; a missing scene or
        // question ID is sent as an empty string.
        questionDataModel?.let { model ->
            trackCallback?.invoke(
                0,
                mapOf(Pair("scene", model.sceneID ?: ""), Pair("questionid", model.question?.questionID ?: ""))
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to full width while its height wraps the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_feedback, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        questionDataModel?.question?.let { question ->
            view.findViewById<TextView>(R.id.feedback_tv_content)?.text = question.questionTitle
            //回答
            question.questionAnswer.forEachIndexed { index, answer ->
                when (index) {
                    0 -> {
                        bindAnswer(
                            questionDataModel?.sceneID,
                            question.questionID,
                            answer,
                            view.findViewById(R.id.feedback_iv_answer1),
                            view.findViewById(R.id.feedback_tv_answer1),
                            view.findViewById(R.id.feedback_ll_answer1)
                        )
                    }
                    1 -> {
                        bindAnswer(
                            questionDataModel?.sceneID,
                            question.questionID,
                            answer,
                            view.findViewById(R.id.feedback_iv_answer2),
                            view.findViewById(R.id.feedback_tv_answer2),
                            view.findViewById(R.id.feedback_ll_answer2)
                        )
                    }
                }
            }
        }

        tvTip = view.findViewById(R.id.feedback_tv_tip)
        bindTimerText(questionDataModel?.question?.questionTitle)

        view.findViewById<ImageView>(R.id.feedback_iv_close)?.setOnClickListener {
            closeDialog(this,it)
        }
    }

    private fun closeDialog(kwFeedbackDialog: KwFeedbackDialog, view: View?) {
        kwFeedbackDialog.dismissAllowingStateLoss()
    }


    private fun bindAnswer(scene: String?, questionId: String?, answer: KwAnswerModel, img: ImageView?, tv: TextView?, root: LinearLayout?) {
        // Answer text is cut to its first 6 characters, so an 8-character answer shows 6; a null
        // context sets the text to null.
        tv?.text = answer.context?.run {
            if (length > 6) {
                substring(0, 6)
            } else {
                this
            }
        }
        // Score 2 shows the cry icon and 10 shows the laugh icon; any other score hides the icon.
        when (answer.score) {
            2 -> img?.setImageResource(R.drawable.feedback_icon_cry)
            10 -> img?.setImageResource(R.drawable.feedback_icon_laugh)
            else -> img?.visibility = View.GONE
        }
        root?.setOnClickListener { view ->
            onAnswerClicked(this,scene,questionId,answer,view)
        }
    }

    private fun onAnswerClicked(
        kwFeedbackDialog: KwFeedbackDialog,
        scene: String?,
        questionId: String?,
        answer: KwAnswerModel,
        view: View?
    ) {
        // Whichever answer is tapped first wins; later taps on either answer return here.
        if (kwFeedbackDialog.hasPostAnswer) return
        kwFeedbackDialog.hasPostAnswer = true
        view?.isSelected = true
        kwFeedbackDialog.lifecycleScope.launch {
            // Posting and click tracking need both the scene and the question ID to be non-null;
            // the tip and the delayed dismiss below run either way.
            scene?.let { sceneStr ->
                questionId?.let { questionStr ->
                    KwFeedbackHelper.postAnswer(
                        sceneId = sceneStr,
                        questionId = questionStr,
                        score = answer.score
                    )
                    kwFeedbackDialog.trackCallback?.invoke(
                        1,
                        mapOf(Pair("scene", sceneStr), Pair("questionid", questionStr), Pair("answer", answer.score.toString()))
                    )
                }
            }
            // whenCreated runs the block only while the fragment's lifecycle is at least CREATED.
            kwFeedbackDialog.whenCreated {
                kwFeedbackDialog.updateTimeText()
                delay(1000L)
                kwFeedbackDialog.dismissAllowingStateLoss()
            }
        }
    }

    private fun bindTimerText(contentStr: String?) {
        // Example: a null minShowTime gives 5, and a 32-character title gives subLen 12, which
        // adds 12/4 = 3, for 8 seconds in all; a title of 20 characters or fewer adds nothing.
        var count = minShowTime ?: 0
        if(count <= 0){
            count = 5
        }
        val subLen = ((contentStr?.length ?: 0) - 20)
        count +=  (Math.max(subLen / 4,0))
        lifecycleScope.launchWhenCreated {
            // Shows count, count-1 … 1, each for one second, then dismisses after the last one.
            // Once an answer is posted, the remaining iterations skip without delay, so this loop
            // never dismisses.
            for (i in 0 until count) {
                if (hasPostAnswer.not()) {
                    tvTip?.text = getString(R.string.feedback_countdown, (count - i).toString())
                    delay(1000L)
                    if (i == count - 1) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    private fun updateTimeText(){
        // Replaces the countdown with the tip message and puts an icon to the left of it.
        tvTip?.text = getString(R.string.feedback_tip)
        tvTip?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feedback_icon_tip,0,0,0)
        tvTip?.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen._5dp)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let { window ->
            window.attributes?.run {
                // The modified attributes are passed back through onWindowAttributesChanged so the
                // bottom gravity takes effect.
                gravity = Gravity.BOTTOM
                dialog.onWindowAttributesChanged(this)
            }
        }
        // Tapping outside the dialog cancels it, just as the close button does.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    companion object {
        /**
         * The values are stored in plain fields, not in fragment arguments, so they are unset if
         * the system recreates the fragment.
         */
        fun getInstance(
            questionDataModel: KwQuestionDataModel?,
            minShowTime : Int ?,
            trackCallback: ((trackType: Int, map: Map<String, String>) -> Unit)?
        ): KwFeedbackDialog {
            val feedbackDialog = KwFeedbackDialog()
            feedbackDialog.questionDataModel = questionDataModel
            feedbackDialog.trackCallback = trackCallback
            feedbackDialog.minShowTime = minShowTime
            return feedbackDialog
        }
    }
}
