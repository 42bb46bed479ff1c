package com.ixdazo.app.sdk.videosdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * The video page's touch layer; it holds the listener a double tap is meant for.
 */
class MyHeartRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    interface OnHeartClickListener

    var listener: OnHeartClickListener? = null

    fun setOnDoubleClickListener(listener: OnHeartClickListener) {
        this.listener = listener
    }
}
