/*
 * Serves nextInt and nextLong from whatever Random the storage field's get() returns.
 */
package random

import java.util.Random

class DefaultRandom : JavaRandomBase() {
    @JvmField
    val storage = ThreadLocalStorage()

    override fun getRandom(): Random = storage.get()
}
