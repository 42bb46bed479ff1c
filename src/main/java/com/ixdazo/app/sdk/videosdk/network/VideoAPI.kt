/*
 * Builds Emitters whose lambda, given an Entity, starts a coroutine on the main dispatcher, runs a
 * Repository call on Dispatchers.IO, retries while that call yields null and reports to the
 * entity's IResult. getVideoList and login go through request and result, which unwrap a Response
 * by its code. remote and the two report methods pass any non-null reply straight to onSuccess.
 * MediaSdk shared preferences are the shared state: login reads "uid" there and result writes
 * "uid" and "utk" after an AccInfo arrives.
 */
package com.ixdazo.app.sdk.videosdk.network

import androidx.core.content.edit
import com.ixdazo.app.sdk.videosdk.network.request.MediaVideosFeedRequest
import com.ixdazo.app.sdk.videosdk.network.request.ReportAuthorRequest
import com.ixdazo.app.sdk.videosdk.network.request.ReportVideoRequest
import com.ixdazo.app.sdk.videosdk.network.response.AccInfo
import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed
import com.ixdazo.app.sdk.videosdk.network.response.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.MediaSdk

object VideoAPI {
    @JvmStatic
    fun getVideoList(size: Int): Emitter<MediaVideosFeed> {
        return Emitter { entity ->
            request(entity) {
                // The requested feed size is passed through unchanged; request handles retries and
                // result decodes the Response.
                Repository.instance.mediaVideosFeed(MediaVideosFeedRequest(size))
            }
        }
    }

    @JvmStatic
    fun login(): Emitter<AccInfo> {
        return Emitter { entity ->
            request(entity) {
                val uid = MediaSdk.sharedPreferences.getString("uid", "")!!
                // A stored non-empty uid fetches the existing account; otherwise accNew creates
                // one, and result then saves its uid and token.
                if (uid.isNotEmpty()) {
                    Repository.instance.accInfo()
                } else {
                    Repository.instance.accNew()
                }
            }
        }
    }

    @JvmStatic
    fun remote(): Emitter<Remote> {
        return Emitter { entity ->
            onMain {
                val data = retry(entity.retryCount, entity.retryInterval) {
                    onWorker {
                        Repository.instance.remote()
                    }
                }
                // Null here means every attempt returned null, so the error carries no code,
                // unlike the errors built in result.
                if (data != null) {
                    entity.onResult.onSuccess(data)
                } else {
                    entity.onResult.onError(Exception())
                }
            }
        }
    }

    @JvmStatic
    fun reportAuthor(
        blocked: Boolean,
        blockedId: String,
        reason: String,
    ): Emitter<Any> {
        return Emitter { entity ->
            onMain {
                val data = retry(entity.retryCount, entity.retryInterval) {
                    onWorker {
                        // Any non-null reply counts as success; no response code is checked on
                        // this path.
                        Repository.instance
                            .reportAuthor(
                                ReportAuthorRequest(
                                    blocked, blockedId, reason
                                )
                            )
                    }
                }
                if (data != null) {
                    entity.onResult.onSuccess(data)
                } else {
                    entity.onResult.onError(Exception())
                }
            }
        }
    }

    @JvmStatic
    fun reportVideo(id: Int, reason: String): Emitter<Any> {
        return Emitter { entity ->
            onMain {
                val data = retry(entity.retryCount, entity.retryInterval) {
                    onWorker {
                        // As with reportAuthor, only a null result after all retries is reported
                        // as an error.
                        Repository.instance.reportVideo(ReportVideoRequest(id, reason))
                    }
                }
                if (data != null) {
                    entity.onResult.onSuccess(data)
                } else {
                    entity.onResult.onError(Exception())
                }
            }
        }
    }

    // Starts the block in a new scope on the main dispatcher.
    private fun Any.onMain(block: suspend CoroutineScope.() -> Unit): Job {
        // Each call creates a new scope that nothing keeps or cancels, and the callers in this
        // object ignore the returned Job.
        return CoroutineScope(Dispatchers.Main).launch(Dispatchers.Main, block = block)
    }

    private suspend fun <T> CoroutineScope.onWorker(block: suspend CoroutineScope.() -> T): T {
        // Moving to IO keeps the repository call off the main thread; the value comes back to the
        // main-dispatcher coroutine that called it.
        return withContext(Dispatchers.IO, block)
    }

    private fun <T> request(
        entity: Entity<T>,
        block: () -> Response<T>?,
    ) {
        onMain {
            val record = retry(entity.retryCount, entity.retryInterval) {
                onWorker { block() }
            }
            result(record, entity.onResult)
        }
    }

    private fun <T> result(response: Response<T>?, result: IResult<T>) {
        if (response != null) {
            // Code 0 with null data becomes error -2, a nonzero code is reported with its message,
            // and a null response becomes -1.
            if (response.code == 0) {
                response.data?.apply {
                    result.onSuccess(this)
                    // onSuccess runs before the save, so a listener that reads "uid" inside
                    // onSuccess still sees the old value.
                    if (this is AccInfo) {
                        MediaSdk.sharedPreferences.edit {
                            putString("uid", uid)
                            putString("utk", token)
                        }
                    }
                } ?: result.onError(Exception("-2: unknown"))
            } else {
                result.onError(Exception("${response.code}: ${response.msg}"))
            }
        } else {
            result.onError(Exception("-1: unknown"))
        }
    }

    /**
     * The retryCount default from MediaSdk.config is not used by the callers here, since they all
     * pass entity.retryCount.
     */
    private suspend fun <T> CoroutineScope.retry(
        retryCount: Int = MediaSdk.config.retryCount,
        retryInterval: Long,
        block: suspend CoroutineScope.() -> T?,
    ): T? {
        // Example: with retryCount 2, block runs up to three times, with a retryInterval pause
        // before each repeat. The first non-null result ends the loop, and if the third call also
        // returns null, null is returned.
        val result = block(this)
        return if (result == null && retryCount > 0) {
            withContext(Dispatchers.IO) {
                // Sleeping inside Dispatchers.IO keeps the pause off the main thread, but it
                // blocks an IO thread instead of suspending.
                Thread.sleep(retryInterval)
                retry(retryCount - 1, retryInterval, block)
            }
        } else result
    }
}
