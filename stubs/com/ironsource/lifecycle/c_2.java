// Stand-in for an IronSource SDK class, not served: a lifecycle listener (obfuscated c_2), told of a change.
package com.ironsource.lifecycle;

public interface c_2 {
    void b();
}
