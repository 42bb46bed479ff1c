package media.drm;

import a8.h0_2;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Map;
import java.util.regex.Pattern;

public final class FormatCallbacks implements a8.f_2, h6.l_2, t6.q_2.f_2, LibraryVersionComponent.VersionExtractor, SuccessContinuation {
    
    /**
     * The class keeps no state, so these four instances behave the same under every interface.
     */
    public static final FormatCallbacks codecFilter = new FormatCallbacks();
    public static final FormatCallbacks sourceFactory = new FormatCallbacks();
    public static final FormatCallbacks nameExtractor = new FormatCallbacks();
    public static final FormatCallbacks taskContinuation = new FormatCallbacks();

    @Override
    public final int a(Object obj) {
        String path = ((t6.m_2) obj).a_5;
        Pattern pattern = t6.q_2.a;
        // Names with the two software prefixes rank 1, the listed raw decoder ranks -1 while
        // h0_2.a_5 is below 26, and everything else ranks 0.
        return (path.startsWith("OMX.google") || path.startsWith("c2.android")) ? 1 : (h0_2.a_5 < 26 && path.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
    }
    
    @Override
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.e.a_2) obj).c();
    }
    
    @Override
    public final h6.h_2[] b(Uri uri, Map map) {
        return createExtractors();
    }
    
    public final h6.h_2[] createExtractors() {
        // Each call builds a new single-element array, so callers never share extractor instances.
        return new h6.h_2[]{new m6.d_2(0)};
    }
    
    @Override
    public final String extract(Object obj) {
        return FirebaseCommonRegistrar.c((Context) obj);
    }
    
    @Override
    public final Task then(Object value) {
        return FirebaseRemoteConfig.a((ConfigFetchHandler.FetchResponse) value);
    }
}
