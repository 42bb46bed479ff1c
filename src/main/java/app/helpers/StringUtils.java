package app.helpers;

/**
 * String helpers shared by the app's log lines.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static StringBuilder newBuilderFrom(String start) {
        return new StringBuilder(start);
    }
}
