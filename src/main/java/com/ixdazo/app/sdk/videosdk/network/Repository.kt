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
         * Each read builds a new Repository and a new API; nothing is cached between calls.
         */
        val instance: Repository
            get() = Repository(APIFactory.buildAPI())
    }

    /**
     * Only HTTP 200 yields the body; any other code gives null. A null body throws here, and the
     * callers' catch turns that into null.
     */
    private fun <T> response(call: retrofit2.Response<T>): T? {
        if (call.raw().isSuccessful && call.raw().code == 200) {
            return call.body()!!
        }
        return null
    }

    fun accInfo(): Response<AccInfo>? {
        return try {
            // execute() runs the request synchronously on the calling thread.
            val call = api.accInfo(BaseRequest().queryMap()).execute()
            response(call)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun accNew(): Response<AccInfo>? {
        return try {
            val call = api.accNew(BaseRequest().requestBody()).execute()
            response(call)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun mediaVideosFeed(request: MediaVideosFeedRequest): Response<MediaVideosFeed>? {
        return try {
            val call = api.mediaVideosFeed(request.queryMap()).execute()
            response(call)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun remote(): Remote? {
        return try {
            val call = api.remote(MediaSdk.config.remoteUrl).execute()
            response(call)
        } catch (e: Exception) {
            null
        }
    }

    fun reportAuthor(request: ReportAuthorRequest): Response<Any>? {
        return try {
            val call = api.reportAuthor(request.requestBody()).execute()
            response(call)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun reportVideo(request: ReportVideoRequest): Response<Any>? {
        return try {
            val call = api.reportVideo(request.requestBody()).execute()
            response(call)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
