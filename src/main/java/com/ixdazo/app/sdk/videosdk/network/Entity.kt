/*
 * Carries a result callback plus retry count and millisecond retry interval.
 */
package com.ixdazo.app.sdk.videosdk.network

data class Entity<T>(val onResult: IResult<T>, val retryCount: Int, val retryInterval: Long)
