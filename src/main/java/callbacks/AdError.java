package callbacks;

/**
 * The fallback network's error as handed to an ErrorCallback.
 */
public final class AdError extends com.google.android.gms.ads.AdError {
    public AdError(com.google.android.gms.ads.AdError error) {
        super(error.getCode(), error.getMessage());
    }
}
