/*
 * Builds a subscription help screen whose text blocks carry styled, tappable or image-bearing
 * segments. onCreate reads each label's full text and its marker substrings from string resources,
 * locates each marker with indexOf, and attaches spans over the matched range of a
 * SpannableStringBuilder before assigning it to the bound TextView. Tapping a LinkSpan opens its
 * URL through BrowserUtils, with the activity as the context. The toolbar is set up first, then
 * the info and step labels are filled in a fixed sequence.
 */
package com.welbeno.plex.ui.purchase

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.ui.base.BaseActivity
import com.welbeno.plex.R
import databinding.SubscriptionTutorialBinding
import commonutil.BrowserUtils

class SubscriptionTutorialActivity :
        BaseActivity<SubscriptionTutorialBinding>(SubscriptionTutorialBinding::inflate) {

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    /**
     * Each span's range comes from the label's own text: for a marker found at index i with length
     * n, the span covers [i, i + n).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar: Toolbar = binding.includeToolbar.toolbar
        setToolbar(toolbar)

        // Each highlight must occur in info1Label. If it is missing, indexOf gives -1 and setSpan
        // rejects the negative start with an IndexOutOfBoundsException. Only the first occurrence
        // of a repeated marker is styled.
        val info1Label = getString(R.string.tutorial_info_1)
        val info1LabelSpb = SpannableStringBuilder(info1Label)
        val info1LabelHighlight1 = getString(R.string.tutorial_info_1_highlight_1)
        val info1LabelHighlight2 = getString(R.string.tutorial_info_1_highlight_2)
        val info1LabelHighlight3 = getString(R.string.tutorial_info_1_highlight_3)
        info1LabelSpb.setSpan(
            LinkSpan("https://support.google.com/pay/answer/7625139?hl=zh-Hans&ref_topic=7625285"),
            info1Label.indexOf(info1LabelHighlight1), info1Label.indexOf(info1LabelHighlight1) + info1LabelHighlight1.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // This bold span covers exactly the same range as the link above it, so the tappable text
        // is also shown bold.
        info1LabelSpb.setSpan(
            StyleSpan(Typeface.BOLD),
            info1Label.indexOf(info1LabelHighlight1), info1Label.indexOf(info1LabelHighlight1) + info1LabelHighlight1.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        info1LabelSpb.setSpan(
            LinkSpan("https://support.google.com/googleplay/answer/9462077?hl=zh-Hans"),
            info1Label.indexOf(info1LabelHighlight2), info1Label.indexOf(info1LabelHighlight2) + info1LabelHighlight2.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        info1LabelSpb.setSpan(
            StyleSpan(Typeface.BOLD),
            info1Label.indexOf(info1LabelHighlight2), info1Label.indexOf(info1LabelHighlight2) + info1LabelHighlight2.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        info1LabelSpb.setSpan(
            LinkSpan("https://support.google.com/googleplay/answer/4646404?hl=zh-Hans&co=GENIE.Platform=Android"),
            info1Label.indexOf(info1LabelHighlight3), info1Label.indexOf(info1LabelHighlight3) + info1LabelHighlight3.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        info1LabelSpb.setSpan(
            StyleSpan(Typeface.BOLD),
            info1Label.indexOf(info1LabelHighlight3), info1Label.indexOf(info1LabelHighlight3) + info1LabelHighlight3.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.info1Label.text = info1LabelSpb
        // A transparent highlight color stops LinkMovementMethod from painting a colored
        // background over a link while it is pressed.
        binding.info1Label.highlightColor = Color.TRANSPARENT
        // Without LinkMovementMethod, the ClickableSpans would still be drawn but taps would not
        // reach their onClick.
        binding.info1Label.movementMethod = LinkMovementMethod.getInstance()


        val info2Label = getString(R.string.tutorial_info_2)
        val info2LabelSpb = SpannableStringBuilder(info2Label)
        val info2LabelHighlight = getString(R.string.tutorial_info_2_highlight)
        info2LabelSpb.setSpan(
            StyleSpan(Typeface.BOLD),
            info2Label.indexOf(info2LabelHighlight), info2Label.indexOf(info2LabelHighlight) + info2LabelHighlight.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.info2Label.text = info2LabelSpb
        binding.info2Label.movementMethod = LinkMovementMethod.getInstance()


        val tutorialStep1 = getString(R.string.tutorial_step_1)
        val tutorialStep1Spb = SpannableStringBuilder(tutorialStep1)
        val tutorialStepHighlight = getString(R.string.tutorial_step_highlight)
        val tutorialStep1Highlight = getString(R.string.tutorial_step_1_highlight)
        // The bold range starts at 0 and takes its length from the shared step prefix, so the step
        // text must begin with that prefix. For example, with a 3-character prefix, characters 0
        // to 2 are bolded.
        tutorialStep1Spb.setSpan(
            StyleSpan(Typeface.BOLD),
            0, tutorialStepHighlight.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Step 1 adds a link over its own marker. That span can overlap the bold prefix span if
        // the marker falls inside the first characters.
        tutorialStep1Spb.setSpan(
            LinkSpan("https://pay.google.com"),
            tutorialStep1.indexOf(tutorialStep1Highlight), tutorialStep1.indexOf(tutorialStep1Highlight) + tutorialStep1Highlight.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.step1Label.text = tutorialStep1Spb
        binding.step1Label.highlightColor = Color.TRANSPARENT
        binding.step1Label.movementMethod = LinkMovementMethod.getInstance()


        // skip step2


        val tutorialStep3 = getString(R.string.tutorial_step_3)
        val tutorialStep3Spb = SpannableStringBuilder(tutorialStep3)
        val tutorialStep3Highlight = getString(R.string.tutorial_step_highlight)
        val tutorialStep3Replace = getString(R.string.tutorial_step_3_replace)
        tutorialStep3Spb.setSpan(
            StyleSpan(Typeface.BOLD),
            0, tutorialStep3Highlight.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // ImageSpan draws the icon in place of the marker's characters. The underlying text is not
        // changed, so copying the text still yields the marker string.
        tutorialStep3Spb.setSpan(
            ImageSpan(this, R.mipmap.ic_play_tutorial_edit),
            tutorialStep3.indexOf(tutorialStep3Replace), tutorialStep3.indexOf(tutorialStep3Replace) + tutorialStep3Replace.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.step3Label.text = tutorialStep3Spb
        binding.step3Label.highlightColor = Color.TRANSPARENT
        binding.step3Label.movementMethod = LinkMovementMethod.getInstance()

        // step 2,4,5,6
        arrayOf(
            Pair(binding.step2Label, R.string.tutorial_step_2),
            Pair(binding.step4Label, R.string.tutorial_step_4),
            Pair(binding.step5Label, R.string.tutorial_step_5),
            Pair(binding.step6Label, R.string.tutorial_step_6),
        ).forEach {
            // Inside apply, text and movementMethod refer to the paired TextView. getString still
            // resolves to the activity, because TextView has no getString of its own.
            it.first.apply {
                val tutorialStep = getString(it.second)
                val tutorialStepSpb = SpannableStringBuilder(tutorialStep)
                val tutorialStepHighlight = getString(R.string.tutorial_step_highlight)
                tutorialStepSpb.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0, tutorialStepHighlight.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = tutorialStepSpb
                movementMethod = LinkMovementMethod.getInstance()
            }
        }



    }


    /**
     * As an inner class, LinkSpan holds a reference to the activity and uses it as the context for
     * opening the browser.
     */
    inner class LinkSpan(private val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            BrowserUtils.openUrl(this@SubscriptionTutorialActivity, url)
        }
        /**
         * The superclass is not called, so ClickableSpan's default underline is never applied. The
         * text takes the paint's link color and keeps its other styling.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
        }
    }

}
