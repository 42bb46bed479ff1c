// Stand-in for an ExoPlayer UI view's internals (obfuscated ui.b_2; private in exoplayer-ui 2.19.1) that
// actions.DeferredTask reaches: the step it runs, left to a subclass.
package com.google.android.exoplayer2.ui;

public abstract class b_2 {
    public abstract void j();
}
