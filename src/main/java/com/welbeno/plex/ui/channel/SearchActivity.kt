/*
 * Runs a channel search screen in which typed text filters channels by name into a RecyclerView,
 * whose rows are then refreshed as pings and the connection state change. Each text change
 * rebuilds the adapter's filtered list from allItems. Ping results from the ping model are written
 * into the matching channels and redrawn with a "ping" payload. Connection callbacks store the
 * connected channel id and flag on the adapter and redraw the affected rows with a "state"
 * payload. The adapter fields selectedId, isConnected and enabled are the shared state that every
 * bind reads.
 */
package com.welbeno.plex.ui.channel

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evnozo.core.repository.entity.Channel
import com.evnozo.core.widget.MarqueeTextView
import com.welbeno.plex.R
import app.activity.DebouncedClickHost
import app.ui.base.BaseActivity
import click.setOnSingleClickListener
import databinding.ChannelItemBinding
import databinding.SearchActivityBinding
import com.welbeno.plex.databinding.*
import app.ui.display.ViewBindingHolder
import app.util.DimensionUtils.dpToPx
import app.model.async.RepoViewModel
import app.model.async.loadChannel
import app.ping.CachePingModel
import search.SearchMatcher
import commonutil.BrowserUtils
import app.vpn.ConnectionError
import app.vpn.ConnectionListener
import app.vpn.ConnectionState

class SearchActivity : BaseActivity<SearchActivityBinding>(SearchActivityBinding::inflate)
    , ConnectionListener {

    /**
     * The unsynchronized lazy delegates must only be touched from one thread, which here is the
     * main thread through lifecycle and UI callbacks.
     */
    private val channelViewModel: RepoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RepoViewModel>()
    }
    private val searchViewModel: CachePingModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<CachePingModel>()
    }

    /**
     * Callbacks and the favorite flag are set once, on first access, so a later change to
     * component.isFavoriteEnabled() is not seen by this adapter.
     */
    val adapter: ResultAdapter by lazy {
        ResultAdapter().also {
            it.pingSearch = ChannelPinger(searchViewModel) as (Channel) -> Unit
            it.enabled = component.isFavoriteEnabled()
            it.onItemClick = ChannelSelectResult(this) as (Channel) -> Unit
        }
    }

    /**
     * Records the current channel and connection flag on the adapter, then redraws only the rows
     * whose name styling may change.
     */
    override fun onStateChanged(state: ConnectionState, isRouted: Boolean) {

        val isConnected = (state == ConnectionState.CONNECTED)
        val connectingId = component.connectionManager().currentChannelId()
        // Nothing is updated unless the channel id is above 1, so adapter state keeps its previous
        // values for ids of 1 or less.
        if (connectingId > 1) {
            // RecyclerView rejects item notifications while it is computing a layout. Adapter
            // fields are still updated in that case, so the next full bind shows the new state.
            val canNotify = !bind.recycler.isComputingLayout
            val previousId = adapter.selectedId
            adapter.isConnected = isConnected
            adapter.selectedId = connectingId
            // Only refresh the rows of the current and previous channel while the list is not laying out
            if (canNotify) {
                adapter.filtered.forEachIndexed { i, item ->
                    val tagId = item.channel.tagId
                    // Both the newly selected row and the previously selected row are redrawn, for
                    // example previous 5 and new 9, so the old row loses its accent color and
                    // suffix.
                    if ((adapter.selectedId > 0 && tagId == adapter.selectedId) ||
                        (previousId > 0 && tagId == previousId)) {
                        adapter.notifyItemChanged(i, "state")
                    }
                }
            }
        }
    }

    override fun onError(error: ConnectionError) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind.btnCancel.setDebouncedClickListener {
            BrowserUtils.setKeyboardVisible(bind.editText, false)
            onBackPressed()
        }

        // Filtering runs in afterTextChanged, so the complete new text is available.
        bind.editText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val keyword = s.toString()
                onInputChanged()
                // An empty query hides both the list and the empty message without touching the
                // filtered list, so stale results stay in the adapter until the next non-empty
                // query.
                bind.recycler.isGone = keyword.isEmpty()
                if (keyword.isEmpty()) {
                    bind.tvEmpty.isVisible = false
                } else {
                    adapter.updateFilter(keyword)
                    val isNotEmpty = adapter.filtered.size != 0
                    // The empty message shows only when a non-empty query matched nothing, and
                    // ping workers start only when there is at least one match.
                    bind.tvEmpty.isGone = isNotEmpty
                    if (isNotEmpty) {
                        searchViewModel.startWorkers()
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        bind.recycler.adapter = adapter
        bind.recycler.addItemDecoration(BottomSpacingDecoration())
        channelViewModel.loadChannel {
            observe(this@SearchActivity, SearchResultsObserver(this@SearchActivity))
        }

        searchViewModel.observe(this, adapter::updatePing)

        component.connectionMonitor().addCallback(this, true)
        // Focus and the keyboard request wait until the field is about to draw for the first time,
        // when it is attached and laid out.
        bind.editText.doOnPreDraw {
            it.requestFocus()
            BrowserUtils.setKeyboardVisible(it, true)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The connection keeps its listeners: a closed search leaves them.
        component.connectionMonitor().removeListener(this)
    }

    /**
     * Builds the name matcher once per channel, so filtering does not rebuild it on every
     * keystroke.
     */
    class ResultItem(val channel: Channel) {
        val matcher = SearchMatcher(channel.name)
    }

    class ResultAdapter : RecyclerView.Adapter<ViewBindingHolder<ChannelItemBinding>>() {
        @JvmField
        val allItems = ArrayList<ResultItem>()
        val filtered = ArrayList<ResultItem>()
        var isConnected = false

        var selectedId = -1

        var enabled = false

        lateinit var pingSearch: (Channel) -> Unit
        var onItemClick: ((Channel) -> Unit)? = null


        /**
         * Replaces the filtered list with every item in allItems whose matcher accepts the words,
         * then redraws the whole list. An empty allItems gives an empty result.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun updateFilter(words: String) {
            filtered.clear()
            filtered.addAll(allItems.filter {
                it.matcher.matches(words)
            })
            notifyDataSetChanged()
        }

        // Stores the measured ping on every listed channel of the gateway and refreshes its row
        fun updatePing(gateway: String, ping: Long) {
            filtered.forEachIndexed { i, item ->
                if (item.channel.gateway == gateway) {
                    item.channel.ping = ping
                    notifyItemChanged(i, "ping")
                }
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ViewBindingHolder<ChannelItemBinding>, position: Int) {
            val station = holder.bind
            val item = filtered[position]
            val channel = item.channel
            val context = holder.itemView.context
            bindChannelName(station.tvChannelName, channel)
            station.tvChannelSubName.text = channel.subName
            station.tvChannelSubName.isVisible = channel.subName.isNotEmpty()
            val signalLevel = channel.signalLevel
            // Signal level maps to six bands using strict comparisons. For example, 85 gives
            // ic_available_5, exactly 20 gives ic_available_1, and 0 or below gives
            // ic_available_0.
            val newSignalIcon = when {
                signalLevel > 80 -> R.drawable.ic_available_5
                signalLevel > 60 -> R.drawable.ic_available_4
                signalLevel > 40 -> R.drawable.ic_available_3
                signalLevel > 20 -> R.drawable.ic_available_2
                signalLevel > 0 -> R.drawable.ic_available_1
                else -> R.drawable.ic_available_0
            }
            station.ivSignal.setImageResource(newSignalIcon)
            // The flag comes from the app assets using the lowercased location, and the error
            // drawable covers a missing file.
            val locationIcon = "file:///android_asset/flag/" + channel.location.lowercase() + ".png"
            val placeholderIcon = R.drawable.ic_error_flag
            Glide.with(context)
                .load(locationIcon)
                .error(placeholderIcon)
                .into(station.ivFlag)
            // Pings above 1000 are shown as 999ms, so 1500 reads "999ms" while 1000 itself reads
            // "1000ms". A ping of -1 shows dashes.
            when (val ping = channel.ping.run { if (this > 1000) 999L else this }) {
                -1L -> "　--　"
                else -> "%dms".format(ping)
            }.let {
                station.tvPing.text = it
            }
            // Every full bind hands the channel to the ping callback, including rebinds caused by
            // filtering.
            pingSearch(channel)

            // With favorites enabled, a favorite channel shows a filled marker and the connected,
            // selected channel shows an unfilled one. Every other case hides the view.
            if (enabled) {
                station.favoriteView.isVisible = true
                if (channel.isFavorite) {
                    station.favoriteView.setFavorite(true)
                } else if (channel.tagId == selectedId && isConnected) {
                    station.favoriteView.setFavorite(false)
                } else {
                    station.favoriteView.isVisible = false
                }
            } else {
                station.favoriteView.isVisible = false
            }

            holder.itemView.setOnSingleClickListener {
                onItemClick?.invoke(channel)
            }

        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewBindingHolder<ChannelItemBinding> {
            val binding = ChannelItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            binding.placeHead.isVisible = false
            binding.root.setBackgroundColor(parent.context.resources.getColor(R.color.white))
            return ViewBindingHolder(binding)
        }

        override fun onBindViewHolder(
            holder: ViewBindingHolder<ChannelItemBinding>,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // Only the first payload is checked. An empty payload list or an unknown payload falls
            // through to the full bind through super.
            val payload = payloads.firstOrNull()
            val channel = filtered[position].channel
            when (payload) {
                "ping" -> {
                    when (val ping = channel.ping.run { if (this > 1000) 999L else this }) {
                        -1L -> "　--　"
                        else -> "%dms".format(ping)
                    }.let {
                        holder.bind.tvPing.text = it
                    }
                }
                "state" -> {
                    bindChannelName(holder.bind.tvChannelName, channel)
                }
                else -> {
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
        }

        override fun getItemCount(): Int {
            return filtered.size
        }

        /**
         * The accent color depends only on the selected id, while the connected suffix also
         * requires isConnected. A selected row that is still connecting is therefore colored but
         * shows no suffix.
         */
        fun bindChannelName(target: MarqueeTextView, channel: Channel) {
            val displayName = if (selectedId == channel.tagId && isConnected) {
                channel.mainName + " (" + target.context.getString(R.string.state_connected) + ")"
            } else {
                channel.mainName
            }
            val textColor = ContextCompat.getColor(
                target.context,
                if (selectedId == channel.tagId) R.color.accent else R.color.textSecond
            )
            target.text = displayName
            target.setTextColor(textColor)
        }

    }

    class BottomSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {

            // Adds a 1dp gap below every item, including the last one.
            outRect.bottom = dpToPx(1, parent)
        }
    }
}
