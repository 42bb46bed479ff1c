// Stand-in for an unidentified library interface (obfuscated a3.Transformer) that WeatherUtils implements:
// only the members it overrides.
package a3;

import m2.TransformOptions;
import o2.Request;

public interface Transformer {
    Request process(Request resource, TransformOptions options);

    int getType();
}
