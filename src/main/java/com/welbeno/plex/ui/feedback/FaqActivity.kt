/*
 * Presents the FAQ categories in a list and routes the user onward from them. Tapping a row opens
 * FaqListActivity with the tapped FaqType under "param-type". The feedback button opens the online
 * or the classic feedback screen, depending on a settings flag. The category data comes from
 * viewModel.faqTypes(), paired with FaqTypesCallback through ModelBinder. A badge is shown when
 * the launching intent reports pending messages.
 */
package com.welbeno.plex.ui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.FaqType
import com.welbeno.plex.databinding.ActivityFaqBinding
import com.welbeno.plex.databinding.btnOnlineFeedback
import com.welbeno.plex.databinding.includeToolbar
import com.welbeno.plex.databinding.mark
import app.ui.binding.FaqItemBinding
import feedback.FaqTypeClickListener
import feedback.FaqTypesCallback
import kotlin.jvm.internal.Ref.LongRef
import intents.IntentFactory
import app.ui.display.ViewBindingHolder
import app.model.async.RepoHolderA as FeedbackViewModel
import app.model.async.faqTypes

class FaqActivity : BaseActivity<ActivityFaqBinding>(ActivityFaqBinding::inflate) {
    /**
     * The view model is resolved through Koin on first use. No synchronization is used because, in
     * this class, it is read only from onCreate on the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<FeedbackViewModel>() }

    /**
     * The lambda runs only on a click, after the activity exists, so `this` is usable as the
     * Context. FaqListActivity reads "param-type" back with getParcelableExtra.
     */
    private val adapter = FaqTypeAdapter {
        startActivity(IntentFactory.createIntent(this, FaqListActivity::class.java, "param-type" to it))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(bind.includeToolbar.toolbar)
        bind.recycler.adapter = adapter
        bind.btnOnlineFeedback.setDebouncedClickListener {
            // Opening feedback clears the unread badge straight away, before the next screen
            // starts.
            bind.mark.visibility = View.GONE
            startActivity(
                if (settingsProvider().isOnlineFeedbackEnabled())
                    IntentFactory.createIntent(this@FaqActivity, OnlineFeedbackActivity::class.java)
                else
                    IntentFactory.createIntent(this@FaqActivity, FeedbackActivity::class.java)
            )
        }

        // The adapter's list starts empty and is not filled anywhere else in this class.
        ModelBinder(FaqTypesCallback(this), viewModel.faqTypes())
        // A missing intent or extra counts as 0, which gives GONE. For example, an extra of 3
        // gives VISIBLE.
        bind.mark.visibility = if ((intent?.getIntExtra("extra-has-message", 0) ?: 0) > 0) View.VISIBLE else View.GONE
    }

    /**
     * Backed by a plain ArrayList with no change notifications here, so whoever edits `list` must
     * notify the adapter.
     */
    class FaqTypeAdapter(val itemClickListener: (FaqType) -> Unit) :
        RecyclerView.Adapter<ViewBindingHolder<FaqItemBinding>>() {
        val list = ArrayList<FaqType>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ) = ViewBindingHolder(FaqItemBinding.inflate(LayoutInflater.from(parent.context), parent))

        override fun onBindViewHolder(holder: ViewBindingHolder<FaqItemBinding>, position: Int) {
            val item = list[position]
            holder.binding.nameText.text = item.name
            // A new listener, with its own LongRef, is built on every bind, so a recycled view
            // always reports the item currently bound to it.
            holder.itemView.setOnClickListener(FaqTypeClickListener(LongRef(), this, item))
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

}
