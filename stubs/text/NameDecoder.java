// Stand-in for one of Pangle's string decoders (not served). The strings the code hides behind it stay hidden: it
// decodes nothing and hands its argument back as it is.
package text;

public final class NameDecoder {
    private NameDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
