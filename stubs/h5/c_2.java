// Stand-in for a Pangle (ByteDance) SDK class, not served: a download's call (obfuscated h5.c_2); a type only.
package h5;

public class c_2 {
}
