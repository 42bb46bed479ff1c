package support;

/**
 * Readies the fallback ad network before a fallback load; the stand-in network needs no set-up.
 */
public final class AdSupport {
    private AdSupport() {
    }

    public static void prepare() {
    }
}
