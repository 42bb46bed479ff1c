package task

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

object ThreadFactories {
    private val count = AtomicInteger()

    val defaultFactory: ThreadFactory = withPriority(Thread.NORM_PRIORITY)

    /** Names each thread "task-N" and gives it the priority, kept within Thread's bounds. */
    fun withPriority(priority: Int): ThreadFactory = ThreadFactory { runnable ->
        Thread(runnable, "task-" + count.incrementAndGet()).apply {
            this.priority = priority.coerceIn(Thread.MIN_PRIORITY, Thread.MAX_PRIORITY)
        }
    }
}
