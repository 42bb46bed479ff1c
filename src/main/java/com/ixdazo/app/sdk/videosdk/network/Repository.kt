/*
 * Wraps the API calls in blocking methods that each build a signed request, run it with execute()
 * on the calling thread, and return the parsed body or null. Any thrown exception, and any
 * response other than a successful 200, ends in null, so callers cannot tell a network error from
 * a rejected request.
 */
package com.ixdazo.app.sdk.videosdk.network

import app.media.MediaSdk
import com.ixdazo.app.sdk.videosdk.network.request.BaseRequest
import com.ixdazo.app.sdk.videosdk.network.request.MediaVideosFeedRequest
import com.ixdazo.app.sdk.videosdk.network.request.ReportAuthorRequest
import com.ixdazo.app.sdk.videosdk.network.request.ReportVideoRequest
import com.ixdazo.app.sdk.videosdk.network.response.AccInfo
import com.ixdazo.app.sdk.videosdk.network.response.MediaVideosFeed
import com.ixdazo.app.sdk.videosdk.network.response.Response

class Repository private constructor(private val api: API) {

    companion object {
        /**
         * Each read builds a new Repository with a fresh API from APIFactory.buildAPI(), and
         * nothing is cached between reads.
         */
        val instance: Repository
            get() = Repository(APIFactory.buildAPI())
    }

    /**
     * Only a 200 yields the body, so other 2xx codes such as 204 return null. A 200 with no body
     * throws from the !!, and the callers' catch blocks turn that into null.
     */
    private fun <T> bodyOf(response: retrofit2.Response<T>): T? {
        if (response.raw().isSuccessful && response.raw().code == 200) {
            return response.body()!!
        }
        return null
    }

    fun accInfo(): Response<AccInfo>? {
        return try {
            // accInfo sends the signed fields as query parameters, while accNew sends the same
            // fields as a form body.
            val response = api.accInfo(BaseRequest().queryMap()).execute()
            bodyOf(response)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun accNew(): Response<AccInfo>? {
        return try {
            val response = api.accNew(BaseRequest().requestBody()).execute()
            bodyOf(response)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun mediaVideosFeed(request: MediaVideosFeedRequest): Response<MediaVideosFeed>? {
        return try {
            val response = api.mediaVideosFeed(request.queryMap()).execute()
            bodyOf(response)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun remote(): Remote? {
        return try {
            // The URL is read from MediaSdk.config on every call. Unlike the other methods, a
            // failure here is swallowed without a stack trace.
            val response = api.remote(MediaSdk.config.remoteUrl).execute()
            bodyOf(response)
        } catch (e: Exception) {
            null
        }
    }

    fun reportAuthor(request: ReportAuthorRequest): Response<Any>? {
        return try {
            val response = api.reportAuthor(request.requestBody()).execute()
            bodyOf(response)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun reportVideo(request: ReportVideoRequest): Response<Any>? {
        return try {
            val response = api.reportVideo(request.requestBody()).execute()
            bodyOf(response)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
