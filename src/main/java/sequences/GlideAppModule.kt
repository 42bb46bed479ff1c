/*
 * Extends Glide's AppGlideModule without overriding anything, so Glide's default configuration is
 * left in place.
 */
package sequences

open class GlideAppModule : com.bumptech.glide.module.AppGlideModule() {

}
