// Stand-in for a Pangle (ByteDance) SDK class, not served: the listener of a dynamic ad's interaction (obfuscated a4.c_2),
// told when the interaction completes.
package a4;

public interface c_2 {
    void a();
}
