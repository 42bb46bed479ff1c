package task

import java.io.Closeable

/**
 * The device's total memory as read from /proc/meminfo by App.onCreate.
 */
object MemInfo {
    /** Total in MB; -1 until computed. */
    var totalMemMb: Int = -1

    /** MemTotal in kB; 0 until read, or when the read failed. */
    var memTotalKb: Long = 0L

    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
        }
    }
}
