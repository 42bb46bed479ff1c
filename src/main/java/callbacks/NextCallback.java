package callbacks;

/**
 * One step of a fallback ad (shown, clicked, done).
 */
public interface NextCallback {
    void next();
}
