// Stand-in for a Pangle (ByteDance) SDK class, not served: a download's response (obfuscated f5.b_2); a type only.
package f5;

public class b_2 {
}
