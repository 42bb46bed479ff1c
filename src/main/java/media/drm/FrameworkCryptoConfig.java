package media.drm;

import com.google.android.exoplayer2.decoder.CryptoConfig;
import com.google.android.exoplayer2.util.Util;

import java.util.UUID;

public final class FrameworkCryptoConfig implements CryptoConfig {
    
    /**
     * Computed once when the class loads, by exact case-sensitive comparison of Util.MANUFACTURER and Util.MODEL.
     */
    public static final boolean isAmazonFireTv = "Amazon".equals(Util.MANUFACTURER) && ("AFTM".equals(Util.MODEL) || "AFTB".equals(Util.MODEL));
    public final byte[] data;
    public final boolean isForced;
    public final UUID uuid;
    
    public FrameworkCryptoConfig(UUID uuid, byte[] data, boolean forced) {
        this.uuid = uuid;
        this.data = data;
        this.isForced = forced;
    }

}
