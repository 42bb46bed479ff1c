package task

import java.util.concurrent.BlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * A thread pool whose idle threads end after 30 seconds; its threads run at the given priority.
 */
class TaskExecutor(
    queue: BlockingQueue<Runnable>,
    corePoolSize: Int,
    maximumPoolSize: Int,
    priority: Int
) : ThreadPoolExecutor(
    corePoolSize, maximumPoolSize, 30L, TimeUnit.SECONDS, queue,
    ThreadFactories.withPriority(priority)
)
