/*
 * Binds an expandable list of channel groups and channels into two row layouts. The section's
 * layoutRes picks the layout and also serves as the view type. Both the full bind and the payload
 * bind read the shared selection state through the bindX helpers, so names, colors and favorite
 * marks stay consistent. All four lateinit callbacks must be assigned before the first bind. A
 * payload string updates one part of a row instead of rebinding it.
 */
package app.channel

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.display.BasicViewHolder
import expandable.ChannelSection
import expandable.ExpandableSectionAdapter
import com.bumptech.glide.Glide
import com.evnozo.core.repository.entity.Channel
import com.evnozo.core.repository.entity.ChannelGroup
import com.evnozo.core.widget.MarqueeTextView
import com.welbeno.plex.R
import com.welbeno.plex.databinding.ItemChannelChildBinding
import com.welbeno.plex.databinding.ItemChannelGroupBinding
import com.welbeno.plex.databinding.*
import com.welbeno.plex.widget.FavoriteView
import kotlin.jvm.internal.Ref

class ChannelAdapter : ExpandableSectionAdapter() {
    /**
     * Each lateinit callback is read while binding or from listeners, and reading one before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onGroupClick: (ChannelSection) -> Unit
    /**
     * Receives the section and the requested favorite state, and its Boolean result decides
     * whether toggleFavorite actually flips the channel's flag.
     */
    lateinit var favoriteClick: (ChannelSection, Boolean) -> Boolean
    lateinit var pingSearch: (Channel) -> Unit
    lateinit var groupStateOnChanged: (ChannelSection) -> Unit

    /**
     * When false, no row is marked as connected: names get no suffix, no group is highlighted, and
     * the favorite view shows only for real favorites.
     */
    var showConnected = false
    /**
     * Compared with Channel.tagId for channel rows, and a value of 0 together with selectedGroupId
     * is what highlights a group name.
     */
    var selectedId = -1
    var selectedGroupId = -1

    companion object {
        @JvmStatic
        fun toggleFavorite(
            adapter: ChannelAdapter,
            section: ChannelSection,
            isFavorite: Boolean,
            channel: Channel,
            view: FavoriteView
        ) {
            // The callback is asked with the flipped state, and on false the model keeps its old
            // value, but the view is rebound in both cases so it matches the model.
            if (adapter.favoriteClick(section, !isFavorite))
                channel.isFavorite = !isFavorite
            adapter.bindFavorite(view, channel)
        }
    }

    fun bindFavorite(view: FavoriteView, channel: Channel) {
        // Hidden only when the channel is neither a favorite nor the selected channel shown as
        // connected, so the connected channel keeps the view visible even when it is not a
        // favorite.
        view.visibility = if (!channel.isFavorite && !(showConnected && channel.tagId == selectedId))
            View.GONE
        else View.VISIBLE
        view.setFavorite(channel.isFavorite)
    }

    fun bindGroupName(view: TextView, group: ChannelGroup) {
        // Uses the accent color only when showConnected is on, selectedId is 0 and selectedGroupId
        // equals this group's id, and otherwise the secondary text color.
        val selected = showConnected && selectedId == 0 && selectedGroupId == group.groupId
        view.setTextColor(ContextCompat.getColor(
            view.context,
            if (selected) R.color.accent else R.color.textSecond
        ))
    }

    fun bindChannelName(view: MarqueeTextView, channel: Channel) {
        // The color follows selection alone, while the appended state_connected text also needs
        // showConnected.
        val selected = selectedId == channel.tagId
        view.text = if (selected && showConnected) {
            channel.mainName + " (${view.context.getString(R.string.state_connected)})"
        } else {
            channel.mainName
        }
        view.setTextColor(ContextCompat.getColor(
            view.context,
            if (selected) R.color.accent else R.color.textSecond
        ))
    }

    override fun onBindViewHolder(holder: BasicViewHolder, position: Int) {
        val section = getSection(position)
        val tree = section.tree()
        // alternate the background with the nesting depth
        val background = when (tree % 2 == 0) {
            true -> R.color.cardBackground
            else -> R.color.channelBackground
        }
        holder.itemView.setBackgroundResource(background)
        // Channel rows and group rows share this method, and the section's layout resource decides
        // which binding the holder carries.
        if (section.layoutRes == R.layout.item_channel_child) {
            val binding = holder.binding as ItemChannelChildBinding
            // For the rest of this branch, the section is fetched again by the holder's
            // bindingAdapterPosition.
            val section = getSection(holder.bindingAdapterPosition)
            val channel = section.item as Channel
            val context = holder.itemView.context
            val tree = section.tree()

            // Channels at depth 0 or 1 hide the head spacer, and deeper ones show it.
            binding.placeHead.visibility = if (tree <= 1) View.GONE else View.VISIBLE
            bindChannelName(binding.tvChannelName, channel)
            binding.tvChannelSubName.text = channel.subName
            binding.tvChannelSubName.visibility = if (channel.subName.isNotEmpty())
                View.VISIBLE else View.GONE
            val level = channel.signalLevel
            // Maps the signal level to steps of 20: for example, 55 is above 40 and gives
            // ic_available_3, while 0 or below gives ic_available_0.
            val resourceId = when {
                level > 80 -> R.drawable.ic_available_5
                level > 60 -> R.drawable.ic_available_4
                level > 40 -> R.drawable.ic_available_3
                level > 20 -> R.drawable.ic_available_2
                level > 0 -> R.drawable.ic_available_1
                else -> R.drawable.ic_available_0
            }
            binding.ivSignal.setImageResource(resourceId)
            // The flag is a bundled asset named by the lowercased location, so "US" loads
            // flag/us.png, and a missing file shows ic_error_flag.
            val flag = StringBuilder().append("file:///android_asset/flag/")
                .append(channel.location.lowercase()).append(".png").toString()
            Glide.with(context).load(flag).error(R.drawable.ic_error_flag)
                .into(binding.ivFlag)
            var ping = channel.ping
            // Large pings are capped for display, so 1500 shows as 999ms, and -1 shows dashes
            // instead of a number.
            if (ping > 1000L) ping = 999L
            binding.tvPing.text = if (ping == -1L) "　--　" else "%dms".format(ping)
            // Invoked on every bind of a channel row, so scrolling back to a row calls it again.
            pingSearch(channel)
            bindFavorite(binding.favoriteView, channel)
            holder.itemView.setOnLongClickListener(
                FavoriteLongClickListener(
                    channel,
                    binding,
                    this,
                    section
                )
            )
            // Each bind attaches new listeners with a fresh Ref.LongRef, replacing those left from
            // the holder's previous row.
            holder.itemView.setOnClickListener(ChannelClickListener(Ref.LongRef(), this, section))
        } else {
            val binding = holder.binding as ItemChannelGroupBinding
            val section = getSection(holder.bindingAdapterPosition)
            val group = section.item as ChannelGroup
            // An empty countryFlag becomes null, which hides the flag view and skips loading.
            val countryFlag = group.countryFlag.let { if (it.isNotEmpty()) it else null }
            val source = countryFlag?.let {
                // Keeps the file name after the last slash and the part before its first dot, so
                // "icons/DE.svg" gives flag/de.png.
                val start = it.lastIndexOf("/")
                val substring = if (start != -1) it.substring(start + 1, it.length) else it
                val location = substring.substringBefore(".").lowercase()
                "file:///android_asset/flag/$location.png"
            }
            binding.ivGroupFlag.visibility = if (source == null) View.GONE else View.VISIBLE
            if (source != null) {
                Glide.with(holder.itemView.context).load(source).error(R.drawable.ic_error_flag)
                    .into(binding.ivGroupFlag)
            }
            val resourceId = if (section.parent == null)
                R.drawable.ic_channel_group_state_top
            else
                R.drawable.ic_channel_group_state
            binding.ivGroupState.setImageResource(resourceId)
            bindGroupName(binding.tvGroupName, group)
            binding.tvGroupName.text = group.groupName
            binding.ivGroupState.rotation = if (section.isExpanded) 90f else 0f
            holder.itemView.setOnClickListener(SectionClickListener(Ref.LongRef(), this, section))
            binding.ivSmartConnection.setOnClickListener(
                ChannelTitleClickListener(
                    Ref.LongRef(),
                    this,
                    section
                )
            )
        }
    }

    override fun onBindViewHolder(
        holder: BasicViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val section = getSection(position)
        val binding = holder.binding
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (binding is ItemChannelGroupBinding && section.item is ChannelGroup) {
                // Only the first payload is read, and for a group row an unrecognized value
                // changes nothing.
                when (payloads[0]) {
                    "change-expand-state" -> {
                        // Animates from the arrow's current angle rather than a fixed start,
                        // reaching 90 degrees when expanded and 0 otherwise.
                        val animator = ObjectAnimator.ofFloat(
                            binding.ivGroupState,
                            "rotation",
                            binding.ivGroupState.rotation,
                            if (section.isExpanded) 90f else 0f
                        )
                        animator.duration = 200L
                        animator.start()
                        groupStateOnChanged(section)
                    }
                    "change-connection-state" -> {
                        bindGroupName(binding.tvGroupName, section.item as ChannelGroup)
                    }
                }
            } else if (binding is ItemChannelChildBinding && section.item is Channel) {
                // A channel row whose first payload is unrecognized falls through to the base
                // class handling.
                when (payloads[0]) {
                    "change-favorite" -> {
                        bindFavorite(binding.favoriteView, section.item as Channel)
                    }
                    "change-ping" -> {
                        var ping = (section.item as Channel).ping
                        if (ping > 1000L) ping = 999L
                        binding.tvPing.text = if (ping == -1L) { "　--　" } else { "%dms".format(ping) }
                    }
                    "change-connection-state" -> {
                        // A connection change affects both the name suffix and whether the
                        // favorite view is visible.
                        bindChannelName(binding.tvChannelName, section.item as Channel)
                        bindFavorite(binding.favoriteView, section.item as Channel)
                    }
                    else -> super.onBindViewHolder(holder, position, payloads)
                }
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /**
     * The view type is the layout resource id, and any id other than item_channel_child builds a
     * group row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BasicViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return BasicViewHolder(
            when (i) {
                R.layout.item_channel_child -> {
                    ItemChannelChildBinding.inflate(layoutInflater, parent)
                }
                else -> {
                    // The group row is inflated without attaching it to the parent, and its views
                    // are looked up by hand, so a missing id throws NullPointerException naming
                    // the resource.
                    val itemView = layoutInflater.inflate(R.layout.item_channel_group, parent, false)
                    // every required view of the group layout has to be present
                    fun missingView(id: Int): Nothing = throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(id)
                    )
                    itemView.findViewById<View>(R.id.divider) ?: missingView(R.id.divider)
                    val ivGroupFlag = itemView.findViewById<ImageView>(R.id.ivGroupFlag)
                        ?: missingView(R.id.ivGroupFlag)
                    val ivGroupState = itemView.findViewById<ImageView>(R.id.ivGroupState)
                        ?: missingView(R.id.ivGroupState)
                    val ivSmartConnection = itemView.findViewById<ImageView>(R.id.ivSmartConnection)
                        ?: missingView(R.id.ivSmartConnection)
                    val tvGroupName = itemView.findViewById<TextView>(R.id.tvGroupName)
                        ?: missingView(R.id.tvGroupName)
                    ItemChannelGroupBinding(
                        itemView,
                        ivGroupFlag,
                        ivGroupState,
                        ivSmartConnection,
                        tvGroupName
                    )
                }
            }
        )
    }
}
