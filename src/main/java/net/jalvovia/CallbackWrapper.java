package net.jalvovia;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands an OkHttp call's outcome on to the e4 callback, with the call and response wrapped for the e4 API.
 */
final public class CallbackWrapper implements Callback {

	public final e4.c_2 callback;
	public CallbackWrapper(e4.c_2 callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		callback.onFailure(new WrappedCall(call), e);
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		callback.onResponse(new WrappedCall(call), new ResponseAdapter(response));
	}
}
