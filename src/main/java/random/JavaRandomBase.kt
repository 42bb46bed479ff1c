/*
 * Routes nextInt and nextLong to the Random that subclasses return from getRandom, fetched anew on
 * each call.
 */
package random

import java.util.Random

abstract class JavaRandomBase : RandomBase() {
    final override fun nextInt(): Int =
        getRandom().nextInt()

    final override fun nextLong(): Long =
        getRandom().nextLong()

    abstract fun getRandom(): Random
}
