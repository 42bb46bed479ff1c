package media.drm;

import a8.h0_2;

import java.util.UUID;

public final class SchemeInitData implements g6.k_2 {
    
    /**
     * Computed once when the class loads, by exact case-sensitive comparison of h0_2.c and h0_2.d.
     */
    public static final boolean isAmazonFireTv = "Amazon".equals(h0_2.c) && ("AFTM".equals(h0_2.d) || "AFTB".equals(h0_2.d));
    public final byte[] data;
    public final boolean isForced;
    public final UUID uuid;
    
    public SchemeInitData(UUID uuid, byte[] data, boolean forced) {
        this.uuid = uuid;
        this.data = data;
        this.isForced = forced;
    }

}
