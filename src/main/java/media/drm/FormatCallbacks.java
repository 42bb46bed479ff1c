/*
 * Stateless callback that implements five unrelated interfaces and is shared through four static
 * instances with no fields, so all four behave identically whatever name is used. It ranks
 * MediaCodecInfo entries by name, tells an event dispatcher that DRM keys were restored, acts as
 * an extractor factory that yields one Mp4Extractor, gets a version string from a Context through
 * FirebaseCommonRegistrar, and continues a task by passing a fetch response to
 * FirebaseRemoteConfig.
 */
package media.drm;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.Util;

import android.content.Context;
import android.os.Build;
import android.net.Uri;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Map;

public final class FormatCallbacks implements Consumer, ExtractorsFactory, t6.q_2.f_2, LibraryVersionComponent.VersionExtractor, SuccessContinuation {
    
    public static final FormatCallbacks codecFilter = new FormatCallbacks();
    public static final FormatCallbacks sourceFactory = new FormatCallbacks();
    public static final FormatCallbacks nameExtractor = new FormatCallbacks();
    public static final FormatCallbacks taskContinuation = new FormatCallbacks();

    @Override
    public final int a(Object obj) {
        // obj must be a MediaCodecInfo. For example, a name starting with OMX.google returns 1,
        // OMX.MTK.AUDIO.DECODER.RAW returns -1 on SDK 25 but 0 on SDK 26, and any other name
        // returns 0.
        String name = ((MediaCodecInfo) obj).name;
        // Names with the two software prefixes rank 1, the listed raw decoder ranks -1 while
        // Util.SDK_INT is below 26, and everything else ranks 0.
        return (name.startsWith("OMX.google") || name.startsWith("c2.android")) ? 1 : (Util.SDK_INT < Build.VERSION_CODES.O && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
    }
    
    @Override
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
    }
    
    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // The uri and the response headers map are ignored, so every source gets the same
        // extractor set.
        return createExtractors();
    }
    
    @Override
    public final Extractor[] createExtractors() {
        // Each call builds a fresh array holding a new Mp4Extractor with flags 0.
        return new Extractor[]{new Mp4Extractor(0)};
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
