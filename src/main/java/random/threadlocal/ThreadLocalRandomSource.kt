/*
 * Backs every operation with the calling thread's ThreadLocalRandom, and replaces the rejection
 * loop with the library's bounded draw, giving values in [0, 900).
 */
package random.threadlocal

import random.JavaRandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : JavaRandomBase() {

    override fun nextBoundedUnbiased(): Long {
        return ThreadLocalRandom.current().nextLong(0L, 900L)
    }

    override fun nextBounded(): Long {
        return ThreadLocalRandom.current().nextLong(900L)
    }

    override fun getRandom(): Random = ThreadLocalRandom.current()
}
