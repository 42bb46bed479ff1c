package com.ixdazo.app.sdk.videosdk.network

/**
 * Result callback that ignores both success and error.
 */
internal class DefaultResult<in T>: IResult<T> {
    /**
     * Used by Emitter.emit when no callback is given; all results are dropped.
     */
    override fun onSuccess(value: T){
    }

    override fun onError(e: Exception){
    }
}
