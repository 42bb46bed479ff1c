// Stand-in for a Pangle (ByteDance) SDK class, not served: its image loader's memory cache of raw bytes (obfuscated v4.n_2).
package v4;

public interface n_2 {
    byte[] a(String key);

    boolean a(String key, byte[] value);
}
