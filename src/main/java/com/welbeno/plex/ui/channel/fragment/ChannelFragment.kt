/*
 * Base fragment for channel lists, holding a RecyclerView backed by one lazily created
 * ChannelAdapter. The adapter is wired to an activity-level ping model, favorite and group click
 * handlers, and the current channel and connection ids from settings. buildSection turns a
 * ChannelGroup hierarchy into linked ChannelSection trees, and findSectionByGroupId searches them.
 * Subclasses fill the list through the open hooks updateSections, saveScrollPosition and
 * onFavoriteChanged, which do nothing here.
 */
package com.welbeno.plex.ui.channel.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.channel.ChannelAdapter
import app.channel.ChannelAdapterCallbacks
import app.activity.DebouncedClickHost
import com.evnozo.core.repository.entity.Channel
import com.evnozo.core.repository.entity.ChannelGroup
import com.welbeno.plex.R
import com.welbeno.plex.databinding.FragmentChannelsBinding
import com.welbeno.plex.ui.base.PlexFragment
import expandable.ChannelSection
import app.ping.CachePingModel
import app.util.dpToPx
import app.vpn.ConnectionState
import org.koin.androidx.viewmodel.ext.android.getViewModel

open class ChannelFragment : PlexFragment<FragmentChannelsBinding>(FragmentChannelsBinding::inflate) {

    /**
     * Adds a 1 dp gap below every row.
     */
    class ChannelSpacingDecoration() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom = 1.dpToPx(parent)
        }
    }

    private val activityModel by lazy {
        // The view model is obtained from the activity, so fragments of the same activity share
        // its ping results.
        requireActivity().getViewModel<CachePingModel>()
    }

    /**
     * The adapter is built on the first getSectionAdapter call, so the selected ids and connected
     * flag are read from settings only at that moment.
     */
    protected val sectionAdapter = lazy {

        ChannelAdapter().apply {
            val pingModel = activityModel
            pingSearch = { server ->
                pingModel.ping(server)
            }
            favoriteClick = FavoriteChannelReference(this@ChannelFragment) as (ChannelSection, Boolean) -> Boolean
            onGroupClick = SectionClickHandler(this@ChannelFragment)

            selectedId = core.settingsStore.getCurrentChannelTagId()

            //如果是全部的连接状态
            showConnected = core.vpn.state == ConnectionState.CONNECTED

            selectedGroupId = core.settingsStore.getCurrentConnectionId()

            groupStateOnChanged = ChannelSectionObserver(this@ChannelFragment, this) as (ChannelSection) -> Unit
        }
    }

    fun getSectionAdapter(): ChannelAdapter {
        return sectionAdapter.value
    }

    protected val spacingDecoration = ChannelSpacingDecoration()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.addItemDecoration(spacingDecoration)
        binding.recycler.adapter = getSectionAdapter()
        // A selected button expands every section, an unselected one collapses them all, and then
        // the selection flips.
        binding.btnExpand.setDebouncedClickListener {
            if(binding.btnExpand.isSelected) {
                getSectionAdapter().allSections().forEach {
                    getSectionAdapter().expandSection(it, animate = true)
                }
            } else {
                getSectionAdapter().allSections().forEach {
                    getSectionAdapter().collapseSection(it, animate = true)
                }
            }
            binding.btnExpand.isSelected = !binding.btnExpand.isSelected
        }

        // Each ping result is keyed by gateway, and every channel row with that gateway gets the
        // new value and a partial rebind with the "change-ping" payload.
        activityModel.observe(this) { key: String, value: Long ->
            getSectionAdapter().sections.forEachIndexed { position, section ->
                if (section.item is Channel && (section.item as Channel).gateway == key) {
                    (section.item as Channel).ping = value
                    getSectionAdapter().notifyItemChanged(position, "change-ping")
                }
            }
        }
    }

    /**
     * Recursive: each section receives its children list before that list is filled, so it sees
     * subgroups first and then server leaves. A group is expanded when its id is in flags. Leaves
     * are never expanded and get the last constructor flag false, while groups get true.
     */
    fun buildSection(
        group: ChannelGroup,
        parent: ChannelSection?,
        flags: List<Int>
    ): ChannelSection {
        val isExpanded = group.groupId in flags
        val children = ArrayList<ChannelSection>(group.subLevels.size + group.subServers.size)
        val section =
            ChannelSection(group, R.layout.item_channel_group, parent, children, isExpanded, true)

        children.addAll(group.subLevels.map { sub -> buildSection(sub, section, flags) })

        children.addAll(
            group.subServers.map { server ->
                ChannelSection(server, R.layout.item_channel_child, section, ArrayList(), false, false)
            }
        )

        return section
    }

    /**
     * Depth-first search that returns the first group with a matching id, checking a group before
     * its children. Non-group items are skipped without recursing, and an empty list gives null.
     */
    fun findSectionByGroupId(group: Int, sections: ArrayList<ChannelSection>): ChannelSection? {
        if (sections.isEmpty()) return null

        sections.forEach {
            if (it.item !is ChannelGroup) return@forEach

            if ((it.item as ChannelGroup).groupId == group) {
                return it
            }

            val result = findSectionByGroupId(group, it.children)

            if (result != null) return result
        }

        return null
    }

    open fun saveScrollPosition() {}

    open fun updateSections(connectSection: Boolean) {}

    open fun onFavoriteChanged(fav: Int, section: ChannelSection, isToFavorite: Boolean) {}

    /**
     * Has no effect unless the host activity implements ChannelAdapterCallbacks.
     */
    fun connectChannel(server: Channel,
                       position: Int
    ) {
        (activity as? ChannelAdapterCallbacks)?.onChannelSelected(server, position)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
