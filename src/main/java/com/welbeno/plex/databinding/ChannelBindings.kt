/*
 * Gives ChannelItemBinding's properties the names the server-list adapters use, through a type
 * alias and read-only extension getters that return the same view objects. It also binds the tab
 * layout and the group row. FragmentChannelsBinding finds its views at construction;
 * ItemChannelGroupBinding only keeps views handed to it.
 */
package com.welbeno.plex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ChannelItemBinding
import com.evnozo.core.widget.MarqueeTextView
import com.welbeno.plex.R

// Bindings of the server-list tabs and rows. A line's row is app.ui.binding.ChannelItemBinding; its views
// are named here as the adapters call them.

typealias ItemChannelChildBinding = ChannelItemBinding

/**
 * Getters only: nothing is stored, and each call reads ChannelItemBinding's property again.
 */
val ChannelItemBinding.placeHead: View get() = placeView
val ChannelItemBinding.tvChannelName: MarqueeTextView get() = channelName
val ChannelItemBinding.tvChannelSubName: MarqueeTextView get() = channelSubName
val ChannelItemBinding.ivSignal: ImageView get() = availableIcon
val ChannelItemBinding.ivFlag: ImageView get() = channelIcon
val ChannelItemBinding.tvPing: TextView get() = channelPing

/** fragment_channels: a tab of the server list. header is the expand-all button (its selected state). */
class FragmentChannelsBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * A missing view throws at construction through !!, a NullPointerException that, unlike the
     * need helper of the other bindings, does not name the id.
     */
    @JvmField val recycler: RecyclerView = rootView.findViewById<RecyclerView>(R.id.recycler)!!
    @JvmField val btnExpand: View = rootView.findViewById<View>(R.id.btnExpand)!!
    /**
     * The same view as btnExpand, not a separate one.
     */
    @JvmField val header: View = btnExpand
    @JvmField val btnSmartConnection: View = rootView.findViewById<View>(R.id.btnSmartConnection)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Takes the caller's parent and attach flag, as the other fragment bindings do.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentChannelsBinding(inflater.inflate(R.layout.fragment_channels, parent, attach))
    }
}

/** item_channel_group: a group's row (ChannelAdapter finds the views). */
class ItemChannelGroupBinding(
    private val rootView: View,
    @JvmField val ivGroupFlag: ImageView,
    @JvmField val ivGroupState: ImageView,
    @JvmField val ivSmartConnection: ImageView,
    @JvmField val tvGroupName: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
