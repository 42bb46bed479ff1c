package net.jalvovia;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Exposes the OkHttp client's dispatcher queues as lists of WrappedCall.
 */
final public class CallDispatcher extends l.c_2 {
	
	public OkHttpClient client;
    
    public CallDispatcher(OkHttpClient client) {
        this.client = client;
    }
	
	@Override
	final public void b() {
		Dispatcher dispatcher = client.dispatcher();
		// The limit is set while the dispatcher lock is held, then waiting calls are promoted.
		dispatcher.setMaxRequests(32);
	}
	
	@Override
	final public List<e4.b_2> d() {
		List<e4.b_2> returnedList = new ArrayList<e4.b_2>();
		Dispatcher dispatcher = client.dispatcher();
		// The dispatcher snapshots the calls of its ready queue while holding its lock.
		List<Call> calls = dispatcher.queuedCalls();
        
		// Wrapping happens after the lock is released, on an unmodifiable copy, so later queue
		// changes do not affect the result.
		int i = 0;
        while (i < calls.size()) {
            returnedList.add(new WrappedCall(calls.get(i)));
            i++;
        }
		return returnedList;
	}
	
	@Override
	final public List<e4.b_2> e() {
		List<e4.b_2> returnedList = new ArrayList<e4.b_2>();
		Dispatcher dispatcher = client.dispatcher();
		// The running synchronous calls come first, then the running asynchronous ones.
		List<Call> calls = dispatcher.runningCalls();
		
        int i = 0;
        while (i < calls.size()) {
            returnedList.add(new WrappedCall(calls.get(i)));
            i++;
        }
		return returnedList;
	}
}
