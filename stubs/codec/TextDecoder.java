// Stand-in for one of Pangle's string decoders (not served). The strings the code hides behind it stay hidden: it
// decodes nothing and hands its argument back as it is.
package codec;

public final class TextDecoder {
    private TextDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
