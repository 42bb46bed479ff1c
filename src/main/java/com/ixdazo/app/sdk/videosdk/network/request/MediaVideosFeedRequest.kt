/*
 * Adds a size field, which BaseRequest serializes and signs along with the common fields.
 */
package com.ixdazo.app.sdk.videosdk.network.request

import com.google.gson.annotations.SerializedName

class MediaVideosFeedRequest(
    @SerializedName("size")
    var size: Int

) : BaseRequest()
