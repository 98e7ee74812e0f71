/*
 * Lists the questions of one FAQ category. The category is the FaqType under "param-type" and
 * names the toolbar. Questions are requested with viewModel.faqs(type.id) and delivered through
 * ModelBinder to FaqListLoader. Tapping a row starts FaqDetailActivity with the FaqDetail under
 * "extra-detail". The screen reuses the category screen's layout and offers the same feedback
 * button, without the badge handling.
 */
package com.welbeno.plex.ui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.FaqDetail
import com.evnozo.core.repository.entity.FaqType
import com.welbeno.plex.databinding.ActivityFaqBinding
import com.welbeno.plex.databinding.btnOnlineFeedback
import com.welbeno.plex.databinding.includeToolbar
import app.ui.binding.FaqItemBinding
import app.feedback.FaqItemClickListener
import app.feedback.FaqListLoader
import kotlin.jvm.internal.Ref.LongRef
import intents.IntentFactory
import app.ui.display.ViewBindingHolder
import app.model.async.RepoHolderA as FeedbackViewModel
import app.model.async.faqs

class FaqListActivity : BaseActivity<ActivityFaqBinding>(ActivityFaqBinding::inflate) {
    /**
     * Assigned only in onCreate. If the extra is missing the activity finishes first, so reading
     * this field afterwards would throw UninitializedPropertyAccessException.
     */
    private lateinit var type: FaqType
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<FeedbackViewModel>() }

    val adapter = FaqAdapter {
        startActivity(IntentFactory.createIntent(this, FaqDetailActivity::class.java, "extra-detail" to it))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(bind.includeToolbar.toolbar)
        // Returning here skips attaching the adapter, the button listener and the loader, so a
        // finished screen starts no request.
        type = intent?.getParcelableExtra("param-type") ?: run {
            finish()
            return
        }
        bind.includeToolbar.toolbar.title = type.name
        bind.recycler.adapter = adapter
        bind.btnOnlineFeedback.setDebouncedClickListener {
            startActivity(
                if (settingsProvider().isOnlineFeedbackEnabled())
                    IntentFactory.createIntent(this@FaqListActivity, OnlineFeedbackActivity::class.java)
                else
                    IntentFactory.createIntent(this@FaqListActivity, FeedbackActivity::class.java)
            )
        }
        // Questions are fetched per category by its id, not by the FaqType object.
        ModelBinder(FaqListLoader(this), viewModel.faqs(type.id))
    }

    class FaqAdapter(val itemClickListener: (FaqDetail) -> Unit) :
        RecyclerView.Adapter<ViewBindingHolder<FaqItemBinding>>() {
        /**
         * `items` refers to this same ArrayList instance, not a copy, so edits made through either
         * name change what is shown. Likewise `onItemClick` is the constructor's lambda.
         */
        val list = ArrayList<FaqDetail>()
        // The names the Java handlers (app/feedback/Faq*) read.
        @JvmField val items: ArrayList<FaqDetail> = list
        @JvmField val onItemClick: (FaqDetail) -> Unit = itemClickListener

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ) = ViewBindingHolder(FaqItemBinding.inflate(LayoutInflater.from(parent.context), parent))

        override fun onBindViewHolder(holder: ViewBindingHolder<FaqItemBinding>, position: Int) {
            val item = list[position]
            holder.binding.nameText.text = item.question
            // A new listener is built per bind, so a recycled row dispatches the FaqDetail bound
            // to it now rather than an earlier one.
            holder.itemView.setOnClickListener(FaqItemClickListener(LongRef(), this, item))
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }
}
