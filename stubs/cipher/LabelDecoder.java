// Stand-in for one of Pangle's string decoders (not served). The strings the code hides behind it stay hidden: it
// decodes nothing and hands its argument back as it is.
package cipher;

public final class LabelDecoder {
    private LabelDecoder() {
    }

    public static String decode(String value) {
        return value;
    }

    public static final class Secondary {
        private Secondary() {
        }

        public static String decode(String value) {
            return value;
        }
    }
}
