/*
 * Shows a fixed header view followed by one selectable row per payment method, and reports the
 * chosen method to a callback. Adapter positions are shifted by one against the methods list
 * because of the header. Tapping a row stores its position in selectedPosition, redraws every row
 * so only that one shows as selected, and then invokes the callback.
 */
package app.plans.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.welbeno.plex.databinding.ItemPaymentMethodBinding
import app.ui.display.BasicViewHolder
import app.util.DimensionUtils
import com.bumptech.glide.Glide
import com.evnozo.core.repository.entity.PaymentMethod

class PaymentMethodAdapter(
    val headerView: android.view.View,
    val onMethodSelected: (PaymentMethod) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val methods: ArrayList<PaymentMethod> = ArrayList<PaymentMethod>()
    /** [methods] as the Java payment-method handler names it (the same list). */
    @JvmField val items: ArrayList<PaymentMethod> = methods
    var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        // With no methods the header is hidden too, so the list shows nothing rather than a lone
        // header.
        if (this.methods.isEmpty()) return 0
        return this.methods.size + 1
    }

    // Position 0 is the header; payment methods start at position 1.
    override fun getItemViewType(position: Int): Int {
        if (position > 0) return 1
        return 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == 0) return HeaderViewHolder(this.headerView)
        return BasicViewHolder(ItemPaymentMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.getItemViewType() == 0) return
        val view = holder as BasicViewHolder
        val binding = view.binding as ItemPaymentMethodBinding

        // Subtracts one for the header, so adapter position 1 maps to methods[0].
        val method = methods[position - 1]
        if ("paymentwall" == method.id) {
            binding.tvName.text = method.channelName
        } else {
            binding.tvName.text = method.name
        }
        // Compares adapter positions, not list indices, so selectedPosition uses the same
        // header-shifted numbering.
        binding.ivSelected.isSelected = this.selectedPosition == position
        val context = view.itemView.context

        val sizes: Pair<Int, Int>
        // The icon size in dp is chosen by method id: 85x40 for stripe and 53x24 for any other id.
        // Both values are converted to pixels before being passed to Glide.
        if ("stripe" == method.id) {
            sizes = Pair<Int, Int>(85, 40)
        } else {
            sizes = Pair<Int, Int>(53, 24)
        }
        Glide.with(context).load(method.icon).override(DimensionUtils.dp(sizes.first, context), DimensionUtils.dp(sizes.second, context)).into(binding.ivIcon)
        view.itemView.setOnClickListener(object : View.OnClickListener {
            // Each bind creates a new listener, so this timestamp starts at zero again every time
            // a row is rebound.
            var lastClickTime: Long = 0
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                // Ignore repeated clicks within 300 ms.
                if (now - this.lastClickTime < 300L) return
                this.lastClickTime = now
                this@PaymentMethodAdapter.selectedPosition = position
                // All rows are redrawn so the previously selected row loses its marker.
                this@PaymentMethodAdapter.notifyDataSetChanged()
                onMethodSelected.invoke(method)
            }
        })
    }

    class HeaderViewHolder(view: View) :
        RecyclerView.ViewHolder(view)
}
