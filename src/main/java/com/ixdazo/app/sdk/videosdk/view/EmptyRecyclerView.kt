/*
 * Swaps the list for a separate empty-state view whenever the attached adapter reports zero items.
 * setAdapter moves one shared observer from the old adapter to the new one. That observer and
 * setEmptyView both call updateEmptyState, which sets the two views to opposite visibilities.
 */
package com.ixdazo.app.sdk.videosdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 自定义 RecyclerView，支持空状态显示
 * 功能：
 * - 自动监听数据变化并切换空状态
 * - 支持设置自定义空状态视图
 */
class EmptyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    @JvmField
    var emptyView: View? = null
    @JvmField
    val adapterDataObserver = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyState()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyState()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyState()
    }

    /**
     * 设置空状态视图
     * @param view 空状态视图（null 表示移除）
     */
    fun setEmptyView(view: View?) {
        emptyView = view
        updateEmptyState()
    }

    /**
     * 更新空状态显示
     * - 数据为空且有 emptyView：显示 emptyView，隐藏 RecyclerView
     * - 数据非空：隐藏 emptyView，显示 RecyclerView
     */
    fun updateEmptyState() {
        // Returns without changing anything until both an empty view and an adapter exist, so
        // setEmptyView may come before setAdapter and the later call applies the state.
        val empty = emptyView ?: return
        val adapter = adapter ?: return
        val isEmpty = adapter.itemCount == 0
        empty.visibility = if (isEmpty) VISIBLE else GONE
        visibility = if (isEmpty) GONE else VISIBLE
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // 解注册 = 注销不再需要的
        getAdapter()?.unregisterAdapterDataObserver(adapterDataObserver)
        // 调用父类方法
        super.setAdapter(adapter)
        // 注册 = 向观察者列表中添加一个观察者
        adapter?.registerAdapterDataObserver(adapterDataObserver)
        // 更新空状态
        updateEmptyState()
    }

}
