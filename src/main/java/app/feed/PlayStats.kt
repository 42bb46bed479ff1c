package app.feed

/**
 * The video last started by VideoFragment.playVideoAt and its duration, compared on the next switch.
 */
object PlayStats {
    @JvmStatic
    var videoId = 0

    @JvmStatic
    var duration = 0L
}
