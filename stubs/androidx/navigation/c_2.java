// Stand-in for one of Pangle's string decoders (not served). The strings the code hides behind it stay hidden: it
// decodes nothing and hands its argument back as it is.
package androidx.navigation;

public final class c_2 {
    private c_2() {
    }

    public static String a(String value) {
        return value;
    }
}
