/*
 * A RelativeLayout whose double-click setter takes a listener but keeps nothing.
 */
package com.ixdazo.app.sdk.videosdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * The video page's touch layer.
 */
class MyHeartRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    interface OnHeartClickListener

    /**
     * The listener is neither stored nor called.
     */
    fun setOnDoubleClickListener(listener: OnHeartClickListener) {}
}
