package net.jalvovia;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import k4.b0_2;
import k4.i_2;
import k4.q_2;
import k4.z_2;

/**
 * Exposes the k4 client's dispatcher queues as lists of WrappedCall.
 */
final public class CallDispatcher extends l.c_2 {
	
	public z_2 client;
    
    public CallDispatcher(z_2 client) {
        this.client = client;
    }
	
	@Override
	final public void b() {
		q_2 dispatcher = client.a_5;
		synchronized (dispatcher) {
			// The assignment and e() both run while the dispatcher lock is held.
			dispatcher.a = 32;
			dispatcher.e();
		}
	}
	
	@Override
	final public List<e4.b_2> d() {
		List<e4.b_2> returnedList = new ArrayList<e4.b_2>();
		q_2 dispatcher = client.a_5;
		List calls;
		// snapshot the calls while holding the dispatcher lock
		synchronized (dispatcher) {
			ArrayList snapshot = new ArrayList<>();
			// Only the c queue is read; each entry is replaced by its enclosing call through
			// this$0.
			for (b0_2.a_2 asyncCall : (ArrayDeque<b0_2.a_2>) dispatcher.c) {
				snapshot.add(asyncCall.this$0);
			}
			calls = Collections.unmodifiableList(snapshot);
		}
        
		// Wrapping happens after the lock is released, on an unmodifiable copy, so later queue
		// changes do not affect the result.
		int i = 0;
        while (i < calls.size()) {
            returnedList.add(new WrappedCall((i_2) calls.get(i)));
            i++;
        }
		return returnedList;
	}
	
	@Override
	final public List<e4.b_2> e() {
		List<e4.b_2> returnedList = new ArrayList<e4.b_2>();
		q_2 dispatcher = client.a_5;
		List calls;
		synchronized (dispatcher) {
			ArrayList snapshot = new ArrayList<>();
			// Calls from e come first, then the enclosing calls of the d queue entries.
			snapshot.addAll(dispatcher.e);
			for (b0_2.a_2 asyncCall : (ArrayDeque<b0_2.a_2>) dispatcher.d) {
				snapshot.add(asyncCall.this$0);
			}
			calls = Collections.unmodifiableList(snapshot);
		}
		
        int i = 0;
        while (i < calls.size()) {
            returnedList.add(new WrappedCall((i_2) calls.get(i)));
            i++;
        }
		return returnedList;
	}
}
