/*
 * Callback for a request's successful value or its failure exception.
 */
package com.ixdazo.app.sdk.videosdk.network

interface IResult<in T> {
    fun onSuccess(value: T)
    fun onError(e: Exception)
}
