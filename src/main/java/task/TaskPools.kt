package task

import android.os.Handler
import android.os.HandlerThread

/**
 * The app's shared task pools, created once by App.onCreate on the main thread.
 */
object TaskPools {
    var executor: TaskExecutor? = null

    /** Largest size of the main pool. */
    val poolSize: Int = Math.max(4, Runtime.getRuntime().availableProcessors())

    lateinit var mainHandler: Handler

    lateinit var workerThread: HandlerThread
}
