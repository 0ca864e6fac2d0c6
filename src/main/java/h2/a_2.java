package h2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide's disk-cache strategies under their minified names; b is NONE, so an image read with it
 * skips the disk cache and comes fresh from its Uri.
 */
public final class a_2 {
    public static final DiskCacheStrategy b = DiskCacheStrategy.NONE;

    private a_2() {
    }
}
