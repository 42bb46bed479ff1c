package app.media

import com.ixdazo.app.sdk.videosdk.network.IResult
import com.ixdazo.app.sdk.videosdk.network.Remote

class RemoteCallback : IResult {
    override fun onSuccess(data: Any?) {
        // A null or non-Remote value makes this cast throw.
        val remote = data as Remote
        Remote.setInstance(remote)
    }

    override fun onError(e: Exception) {

    }
}
