/*
 * Stores a successfully fetched Remote in Remote.instance and ignores errors.
 */
package app.media

import com.ixdazo.app.sdk.videosdk.network.IResult
import com.ixdazo.app.sdk.videosdk.network.Remote

class RemoteCallback : IResult<Remote> {
    override fun onSuccess(data: Remote) {
        Remote.instance = data
    }

    override fun onError(e: Exception) {

    }
}
