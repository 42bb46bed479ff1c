package random

import java.util.Random

/**
 * Gives each thread its own generator, made on the thread's first use.
 */
class ThreadLocalStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
