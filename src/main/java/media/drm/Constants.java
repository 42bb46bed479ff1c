package media.drm;

public final class Constants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        int triggerInit = com.google.android.exoplayer2.drm.f_2.b_2.a0;
    }
}
