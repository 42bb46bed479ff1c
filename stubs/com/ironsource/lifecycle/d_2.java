// Stand-in for an IronSource SDK class, not served: the app lifecycle manager (obfuscated d_2), holding the
// listeners it tells of lifecycle changes.
package com.ironsource.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

public class d_2 {
    public final CopyOnWriteArrayList<c_2> f = new CopyOnWriteArrayList<>();
}
