package media.drm;

import sc.k_2$a_2$a;

public final class ErrorRunnable implements Runnable {
    
    public final int type;
    public final Object target;
    public final Object argument;
    public final Throwable error;
    
    public ErrorRunnable(Object obj, Object obj2, Throwable th, int i) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
        this.error = th;
    }
    
    @Override
    public final void run() {
        int i = this.type;
        // Type 0 sends the error to the drm listener, and error must then be an Exception; every
        // other type goes to the sc handler with the source's enclosing object.
        if (i == 0) {
            com.google.android.exoplayer2.drm.e.a_2 event = (com.google.android.exoplayer2.drm.e.a_2) target;
            ((com.google.android.exoplayer2.drm.e) argument).C(event.a, event.b, (Exception) error);
            return;
        }
        k_2$a_2$a source = (k_2$a_2$a) target;
        ((sc.d_2) argument).b(source.this$0, error);
    }
}
