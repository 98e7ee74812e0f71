/*
 * Builds one TextView per quick question in a vertical list and rebuilds the list when it is
 * expanded. bindQuestion stores the info and calls showInfo. showInfo clears the rows, picks how
 * many questions to show and adds a "more" row while some are hidden. Taps write their marks back
 * onto the shared objects before calling onQuestionClick.
 */
package com.welbeno.plex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evnozo.core.repository.entity.FeedbackChat
import com.welbeno.plex.R

/**
 * A "qlist" chat row's quick questions: the first [FeedbackChat.QuestionInfo.show] questions (all once expanded with
 * "more"); a tapped question turns grey and goes to the click listener. The expanded and tapped marks live on the
 * info and items (their transientFlag), so the adapter keeps them across refreshes.
 */
class QuestionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Set only by bindQuestion; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var info: FeedbackChat.QuestionInfo
    var onQuestionClick: (FeedbackChat.QuestionItem) -> Unit = {}

    init {
        orientation = VERTICAL
    }

    fun setClickListener(listener: (FeedbackChat.QuestionItem) -> Unit) {
        onQuestionClick = listener
    }

    fun bindQuestion(question: FeedbackChat.QuestionInfo) {
        info = question
        showInfo(question)
    }

    fun reset() = removeAllViews()

    fun showInfo(question: FeedbackChat.QuestionInfo) {
        reset()
        // Everything shows when the info is expanded, or when show is 0 or below, or when show
        // covers the list. For example, show 3 of 5 gives three rows and "more", while show 5 or
        // show 0 gives all five rows and no "more".
        val expanded = question.transientFlag || question.show <= 0 || question.show >= question.data.size
        val shown = if (expanded) question.data else question.data.take(question.show)
        for (item in shown) {
            addView(TextView(context).apply {
                text = item.question
                // These are 12 raw pixels, not scaled by density.
                setPadding(0, 12, 0, 12)
                setTextColor(ContextCompat.getColor(context, if (item.transientFlag) R.color.textSoft else R.color.accent))
                setOnClickListener {
                    // Greys the row in place without a rebuild; tapping it again calls the
                    // listener again.
                    item.transientFlag = true
                    setTextColor(ContextCompat.getColor(context, R.color.textSoft))
                    onQuestionClick(item)
                }
            })
        }
        if (!expanded) {
            addView(TextView(context).apply {
                setText(R.string.feedback_more_questions)
                gravity = Gravity.END
                setOnClickListener {
                    question.transientFlag = true
                    showInfo(question)
                }
            })
        }
    }
}
