package com.ixdazo.app.sdk.videosdk.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.report.PageListener

/**
 * Vertical layout manager that pages one item at a time. The listener hears onOpen when the first
 * page is attached, onSelect(position) when a page settles and onPageDetached(position) when a page
 * leaves the screen.
 */
class ViewPagerLayoutManager : LinearLayoutManager(null, VERTICAL, false) {
    private val snapHelper = PagerSnapHelper()
    var scrollEnabled = true
    var preloadCount = 0
    var pageListener: PageListener? = null

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            if (childCount == 1) pageListener?.onOpen()
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            pageListener?.onPageDetached(getPosition(view))
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        snapHelper.attachToRecyclerView(view)
        view.addOnChildAttachStateChangeListener(attachListener)
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val view = snapHelper.findSnapView(this) ?: return
            pageListener?.onSelect(getPosition(view))
        }
    }

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
