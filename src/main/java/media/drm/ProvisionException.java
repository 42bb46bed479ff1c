/*
 * Checked exception, created either bare or wrapping another exception as its cause.
 */
package media.drm;

public final class ProvisionException extends Exception {
    public ProvisionException() {
    }
    public ProvisionException(Exception cause) {
        super(cause);
    }
}
