package callbacks;

/**
 * A fallback ad's failure; the error is a callbacks.AdError.
 */
public interface ErrorCallback {
    void onError(Object error);
}
