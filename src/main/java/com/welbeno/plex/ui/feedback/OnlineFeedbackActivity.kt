/*
 * An Android screen for an online feedback chat, shown as a RecyclerView of FeedbackChat items
 * whose position 0 is the newest, bottom-most message. onCreate sets up the header view, scroll
 * listener and button handlers, subscribes to the chat view model and starts the first refresh.
 * refreshChats then hands a repeating poll to pollScheduler. The handler objects from app.feedback
 * receive this activity and call back into its public members, such as addItemToBottom,
 * refreshMessages, launchOn and animateButtonMargin. Sending a question adds the user's bubble
 * locally before the view model sends it.
 */
package com.welbeno.plex.ui.feedback

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity as BaseBindingActivity
import kotlin.jvm.internal.Ref.IntRef
import com.evnozo.core.repository.entity.FeedbackChat
import com.welbeno.plex.R
import com.welbeno.plex.databinding.ActivityFeedbackOnlineBinding
import com.welbeno.plex.ui.image.ImageActivity
import app.feedback.OnlineFeedbackLoader as ChatPollCallback
import app.feedback.ChatLoadBinder as ChatRefreshCallback
import app.feedback.ScrollTracker as ChatScrollListener
import app.feedback.ChatLoadBinder as ChatSubscribeCallback
import app.feedback.FeedbackChatAdapter
import app.feedback.PaginationScrollHandler as HeaderStateListener
import app.feedback.SendContentBinder as QuestionSendCallback
import app.feedback.SendLogCoroutine as SendClickAction
import helper.PollScheduler
import app.feedback.RefreshTimeCoroutine
import app.feedback.StartBackgroundCoroutine
import app.scope.LifecycleJobHolder
import kotlin.coroutines.CoroutineContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.util.DimensionUtils as DimenUtils
import viewmodel.FeedbackChatViewModel
import viewmodel.FeedbackPollViewModel
import viewmodel.FeedbackQuestionViewModel
import app.widget.helpers.LoadMoreView as FeedbackHeaderView
import app.model.async.pollChats
import app.model.async.sendQuestion

/**
 *
 * Des:
 * <pre>
 * ViewBinding : [ActivityFeedbackOnlineBinding]
 * Layout : [R.layout.activity_feedback_online]
 * </pre>
 */
class OnlineFeedbackActivity : BaseBindingActivity<ActivityFeedbackOnlineBinding>(ActivityFeedbackOnlineBinding::inflate) {
    // ViewModel
    @JvmField val chatService = lazy(LazyThreadSafetyMode.NONE) { getViewModel<FeedbackChatViewModel>() }
    private val pollService: FeedbackPollViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<FeedbackPollViewModel>() }
    @JvmField val chatViewModel = lazy(LazyThreadSafetyMode.NONE) { getViewModel<FeedbackQuestionViewModel>() }
    @JvmField @Volatile var isRefreshing = false
    // Adapter
    @JvmField val chatAdapter = FeedbackChatAdapter().apply {
        // Tapping a chat opens ImageActivity with the chat's content as the image URL, using a
        // shared-element transition named "image" on the tapped view.
        chatClickListener = { v, chat ->
            val intent = Intent(this@OnlineFeedbackActivity, ImageActivity::class.java)
            intent.putExtra("extra-image_url", chat.content)
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this@OnlineFeedbackActivity, v, "image").toBundle())
        }
        // Tapping a suggested question item goes through the same path as sendQuestion below.
        questionItemClickListener = ::sendQuestion
    }
    /**
     * This delegates to the adapter, so it is only usable after onCreate assigns
     * chatAdapter.headerView.
     */
    val headerView: FeedbackHeaderView
        get() = chatAdapter.headerView
    // Controller
    // Helper
    private val pollScheduler = PollScheduler(scope)
    // Animator
    @JvmField var fadeAnimator: ObjectAnimator = ObjectAnimator()
    /**
     * Each animation replaces this with a new animator; animateButtonMargin checks isRunning on it
     * so that two margin animations never overlap.
     */
    private var marginAnimator: ValueAnimator = ValueAnimator()

    // Refresh button: the pending collapse; image button: set once an image went out
    @JvmField val scrollHelper = LifecycleJobHolder(lifecycleScope)
    @JvmField var isSendingImage = false

    /**
     * 20dp converted to pixels. The refresh button counts as expanded only when its end margin
     * equals this value, and it collapses to the negative of it.
     */
    private val expandedMarginDp by lazy { DimenUtils.dp2px(20, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Toolbar
        setupToolbar(binding.includeToolbar.toolbar)
        binding.includeToolbar.toolbar.setOnMenuItemClickListener { item -> onOptionsItemSelected(item) }
        // Adapter
        chatAdapter.headerView = FeedbackHeaderView(this)
        // The header's state listener gets the activity so that it can call back into it.
        headerView.stateChangedListener = HeaderStateListener(this)
        // RecyclerView
        binding.recycler.apply {
            adapter = chatAdapter
            // This cast assumes the RecyclerView already has a LinearLayoutManager, such as one
            // set in the layout XML; any other manager throws ClassCastException here.
            val lm = layoutManager as LinearLayoutManager
            // These mutable int holders are passed to the scroll listener, so the first and last
            // visible positions persist between its callbacks.
            val startVisiblePosition = IntRef()
            val endVisiblePosition = IntRef()
            addOnScrollListener(ChatScrollListener(lm, this@OnlineFeedbackActivity, startVisiblePosition, endVisiblePosition))
        }
        // Click
        binding.btnSend.setOnClick(SendClickAction(this, null))
        binding.btnRefresh.setOnClick(RefreshTimeCoroutine(this, null))
        binding.btnSendImage.setOnClick(StartBackgroundCoroutine(this, null))
        // Load data
        chatService.value.subscribe(ChatSubscribeCallback(this, false), false)
        refreshChats(firstly = true)
    }

    fun isButtonExpanded(): Boolean {
        val lp = binding.btnRefresh.layoutParams as ViewGroup.MarginLayoutParams
        // Values in the middle of an animation match neither end, so they count as not expanded.
        return lp.marginEnd == expandedMarginDp
    }

    /** The scope the poll runs in (this screen's lifecycle). */
    val scope get() = lifecycleScope

    /** A new chat goes below the others (position 0 of the reversed list) and the list follows it. */
    fun addItemToBottom(chat: FeedbackChat) {
        chatAdapter.chats.add(0, chat)
        // Going from empty to one item rebinds the whole list, while later items get a single
        // insert animation at position 0.
        if (chatAdapter.chats.size == 1) chatAdapter.notifyDataSetChanged() else chatAdapter.notifyItemInserted(0)
        scrollToTop()
    }

    /** Runs a coroutine body (the Java handlers' SuspendLambdas) in this screen's scope. */
    fun launchOn(context: CoroutineContext, block: Function2<*, *, *>) = launch(context, block)

    /** Reloads the first page (after an image went out). */
    fun refreshMessages() = refreshChats(firstly = false)

    fun scrollToTop() {
        // 仅在列表静止时滚动到顶部
        if (binding.recycler.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // If the user is dragging or flinging, a new item is not scrolled into view.
            binding.recycler.scrollToPosition(0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.online_feedback, menu)
        return true
    }

    /**
     * 刷新房间数据，非首次刷新就会调用聊天记录接口
     *
     * @param firstly 是否首次
     */
    fun refreshChats(firstly: Boolean) {
        // On the first call the chats come from the poll view model, and on later calls the chat
        // view model is re-subscribed with true.
        if (firstly) {
            pollService.pollChats(ChatPollCallback(this, firstly), 2)
        } else {
            chatService.value.subscribe(ChatRefreshCallback(this, firstly), true)
        }
        // Every refresh, first or not, also hands the scheduler a block that repeats the poll,
        // always with a callback built with firstly = true.
        pollScheduler.start2(pollPeriod = longArrayOf(4000, 8000), 16000L) {
            pollService.pollChats(ChatPollCallback(this, true), 2)
        }
    }

    fun sendQuestion(question: FeedbackChat.QuestionItem) {
        // A visible send progress bar means a send is in flight, so the tap is ignored rather than
        // queued.
        if (!binding.progressSend.isVisible) {
            val chat = FeedbackChat(
                role = "user",
                content = question.question,
                contentType = "text",
                createdAt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
            )
            addItemToBottom(chat)
            scrollToTop()
            chatViewModel.value.sendQuestion(question, QuestionSendCallback(this))
        }
    }

    companion object {
        fun animateButtonMargin(that: OnlineFeedbackActivity, expand: Boolean) {
            // This returns early when the button is already in the requested state or a margin
            // animation is running. For example, at 3x density expandedMarginDp is 60, so
            // collapsing animates marginEnd from 60 to -60 over 200 ms.
            if (expand == that.isButtonExpanded() || that.marginAnimator.isRunning) return

            val lp = that.binding.btnRefresh.layoutParams as ViewGroup.MarginLayoutParams
            val start = lp.marginEnd
            val end = if (expand) that.expandedMarginDp else -that.expandedMarginDp

            that.marginAnimator = ValueAnimator.ofInt(start, end).apply {
                duration = 200
                addUpdateListener {
                    lp.marginEnd = it.animatedValue as Int
                    // Reassigning the same params object each frame makes the button lay out again
                    // with the new margin.
                    that.binding.btnRefresh.layoutParams = lp
                }
            }
            that.marginAnimator.start()
        }
    }
}
