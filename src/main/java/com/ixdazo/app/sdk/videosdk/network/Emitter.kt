/*
 * Wraps a request function together with retry settings, which are read from MediaSdk.config at
 * construction. The chained setters override those settings, and emit passes the callback and the
 * current settings to the function as an Entity.
 */
package com.ixdazo.app.sdk.videosdk.network

import app.media.MediaSdk
import java.util.concurrent.TimeUnit

class Emitter<T> constructor(private val emission: (Entity<T>) -> Unit) {
    private var retryCount: Int = MediaSdk.config.retryCount
    private var retryInterval:Long = MediaSdk.config.retryDelayMillis
    private var withBarnacleChannel = false

    /**
     * Start the emission, by default with a callback that ignores the result
     * @param onResult result callback
     */
    @JvmOverloads
    fun emit(onResult:IResult<T> = DefaultResult()){
        emission.invoke(Entity(onResult,retryCount,retryInterval))
    }
    fun retryCount(retryCount:Int): Emitter<T> {
        this.retryCount = retryCount
        return this
    }
    @JvmOverloads
    fun retryInterval(retryInterval:Long, unit:TimeUnit = TimeUnit.MILLISECONDS): Emitter<T> {
        // Stored in milliseconds, so 2 SECONDS becomes 2000.
        this.retryInterval = TimeUnit.MILLISECONDS.convert(retryInterval,unit)
        return this
    }
}
