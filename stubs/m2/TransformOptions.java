// Stand-in for an unidentified library type (obfuscated m2.TransformOptions), the options of a3.Transformer.
package m2;

public interface TransformOptions {
}
