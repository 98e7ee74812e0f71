package com.evnozo.core.widget

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

import app.widget.helpers.ClickDispatcher
import app.widget.helpers.FocusChangeHandler
import app.widget.helpers.ScrollToPositionRunnable
import app.widget.helpers.WheelScrollListener

import kotlin.math.abs

class RecyclerWheelView(context: Context, set: AttributeSet?) : FrameLayout(context, set, 0, 0) {
    companion object {
        const val DEFAULT_VALUE = 0
        @JvmStatic
        fun updateSelection(wheelView: RecyclerWheelView, recyclerView: RecyclerView) {
            // 设置子项视觉效果
            wheelView.setChildEffect(recyclerView)
            // 获取当前吸附的子项
            val selectedView = wheelView.snapHelper.findSnapView(wheelView.layoutManager)
            // Recolours only when the snapped view changes, so the old view goes back to
            // normalColor before the new one takes selectColor.
            if (selectedView is TextView && selectedView != wheelView.selectedView) {
                // 恢复前一个选中项的颜色
                wheelView.selectedView?.setTextColor(wheelView.normalColor)
                // 更新新的选中项颜色
                selectedView.setTextColor(wheelView.selectColor)
                wheelView.selectedView = selectedView
            }
        }
    }

    var selectedView: TextView? = null
    var fade = false
    @JvmField val values = ArrayList<String>()
    val recyclerView: RecyclerView = RecyclerView(context)
    val adapter = WheelAdapter()
    val snapHelper = LinearSnapHelper()
    @JvmField val layoutManager = LinearLayoutManager(context, 1, false)
    var selectColor = Color.BLACK
    var normalColor = Color.LTGRAY
    var editable: Boolean = true
        set(value) {
            field = value
            // Rebinding all rows is needed because onCreateViewHolder picks EditText or TextView
            // from this flag.
            adapter.notifyDataSetChanged()
        }
    private val itemHeight = (30 * resources.displayMetrics.density).toInt()

    init {
        // 设置RecyclerView
        recyclerView.layoutManager = layoutManager
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        // 监听滚动事件
        recyclerView.addOnScrollListener(WheelScrollListener(this))
        addView(recyclerView)
    }

    // 视觉效果优化
    private fun setChildEffect(recyclerView: RecyclerView) {
        // Divides by childCount, which is zero before the first layout; callers are expected to
        // run only after children exist.
        val itemHeight = recyclerView.height / recyclerView.childCount
        val centerPos = (recyclerView.y + recyclerView.height) / 2 - itemHeight / 2
        val range = recyclerView.height / 2 + itemHeight / 2

        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            // Distance is normalised by half the height plus half a row, so a child at the centre
            // gets 0 and one at the edge gets close to 1.
            val distance = abs(child.y - centerPos) / range
            // Scale shrinks at most by 0.3, e.g. distance 0.5 gives 0.85.
            val scale = 1f - distance * 0.3f
            child.scaleX = scale
            child.scaleY = scale
            if (fade) {
                // Alpha falls to 0 at distance 1, so edge rows fade out only when fade is set.
                child.alpha = 1f - distance
            }
        }
    }

    // 滚动到指定View
    fun scrollToView(view: View, smooth: Boolean) {
        view.let {
            val distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, it)!!
            if (smooth) {
                recyclerView.smoothScrollBy(distance[0], distance[1])
            }
            else {
                recyclerView.scrollBy(distance[0], distance[1])
            }
        }
    }

    fun scrollToIndex(index: Int) {
        // 确保初始位置在中间
        var position = Int.MAX_VALUE / 2
        // Int.MAX_VALUE / 2 is rounded down to a multiple of values.size so that position %
        // values.size equals index, e.g. with 12 values, 1073741823 becomes 1073741820 and index 5
        // lands on value 5. An empty list throws here.
        position -= position % values.size
        position += index
        layoutManager.scrollToPosition(position)
        // The second scroll is posted so it runs after the jump above has been laid out.
        recyclerView.post(ScrollToPositionRunnable(this, position))
    }

    fun getSelectValue(): String? {
        // Null when no view is snapped, e.g. before layout.
        return snapHelper.findSnapView(layoutManager)?.let {
            (it as TextView).text.toString()
        }
    }

    fun setValue(value: String) {
        val index = values.indexOf(value)
        // An unknown value leaves the wheel where it is.
        if (index != RecyclerView.NO_POSITION) {
            scrollToIndex(index)
        }
    }

    class WheelViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    inner class WheelAdapter : RecyclerView.Adapter<WheelViewHolder>() {
        override fun getItemViewType(position: Int): Int = if (editable) 1 else 0

        override fun getItemCount(): Int {
            // Reports Int.MAX_VALUE rows so the wheel can scroll as if endless; rows map back onto
            // values by modulo.
            return Integer.MAX_VALUE
        }

        override fun onBindViewHolder(holder: WheelViewHolder, position: Int) {
            // Throws ArithmeticException when values is empty, so values must be filled before the
            // list lays out.
            val cellPos = position % values.size
            holder.textView.text = values[cellPos]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WheelViewHolder {
            val textView = (if (editable) EditText(parent.context) else TextView(parent.context)).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight)
                gravity = Gravity.CENTER
                setTextColor(normalColor)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)
                inputType = InputType.TYPE_CLASS_NUMBER
                setSelectAllOnFocus(true)
                background = null
                setPadding(0, 0, 0, 0)
                onFocusChangeListener = FocusChangeHandler(this@RecyclerWheelView, this, 0)
                setOnClickListener(ClickDispatcher(this@RecyclerWheelView, 1))
            }
            return WheelViewHolder(textView)
        }
    }


}
