package random

import random.threadlocal.ThreadLocalRandomSource
import java.io.Serializable

abstract class RandomBase {

    /**
     * Returns the next pseudorandom, uniformly distributed [Int] value
     * from this random number generator's sequence.
     */
    abstract fun nextInt(): Int

    /**
     * Returns the next pseudorandom, uniformly distributed [Long] value
     * from this random number generator's sequence.
     */
    abstract fun nextLong(): Long

    /**
     * Forwards every call to the platform default generator.
     */
    class SerializedRandom(@Suppress("UNUSED_PARAMETER") marker: Int) : RandomBase(), Serializable {

        /**
         * Returns the next pseudorandom, uniformly distributed [Int] value
         * from this random number generator's sequence.
         */
        override fun nextInt(): Int =
            SECURE.nextInt()

        /**
         * Returns the next pseudorandom, uniformly distributed [Long] value
         * from this random number generator's sequence.
         */
        override fun nextLong(): Long =
            SECURE.nextLong()

        /**
         * The bounded draws are forwarded too, so they come from SECURE instead of the base
         * rejection loop.
         */
        override fun nextBounded(): Long =
            SECURE.nextBounded()

        override fun nextBoundedUnbiased(): Long =
            SECURE.nextBoundedUnbiased()
    }

    /**
     * By default this uses the unbiased path; subclasses may override it with a cheaper draw.
     */
    open fun nextBounded(): Long =
        nextBoundedUnbiased()

    // Returns a value in [0, 900); samples whose block would overflow are rejected to keep it uniform.
    open fun nextBoundedUnbiased(): Long {
        var bits: Long
        var remainder: Long
        // bits - remainder is the start of the 900-wide block holding bits. Adding 899 wraps
        // negative when that block runs past Long.MAX_VALUE, so the sample is drawn again.
        do {
            // Shifting by one clears the sign bit, so bits is in [0, 2^63) and the remainder is
            // never negative.
            bits = nextLong().ushr(1)
            remainder = bits % 900L
        } while (bits - remainder + 899L < 0L)
        return 0L + remainder
    }

    companion object {
        /**
         * This is built before SECURE is assigned. That only works because the constructor never
         * reads SECURE; its methods read it at call time.
         */
        @JvmField
        val DEFAULT = SerializedRandom(0)

        @JvmField
        val SECURE: RandomBase = ThreadLocalRandomSource()
    }
}
