/*
 * Walks from first toward last by step, returning last and then stopping.
 */
package ranges

import java.util.NoSuchElementException
import kotlin.collections.IntIterator

class IntRangeIterator(first: Int, last: Int, val step: Int) : IntIterator() {

    val finalElement: Int = last
    var hasNext: Boolean = if (step > 0) first <= last else first >= last

    /**
     * When the range is empty, starting at finalElement routes the first nextInt into the branch
     * that throws.
     */
    var next = if (hasNext) first else finalElement

    override fun hasNext() = hasNext

    override fun nextInt(): Int {
        val value = next

        // Example: 1..3 with step 1 returns 1, 2 and 3, then throws.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }

        return value
    }
}
