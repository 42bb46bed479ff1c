/*
 * Defines a step-1 integer range that is empty when first exceeds last; all empty ranges compare
 * equal and hash to -1, so EMPTY (1..0) equals any other empty range.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ranges

class IntRange(first: Int, last: Int) : IntProgression(first, last, 1) {

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"

    companion object {
        @JvmField
        val EMPTY = IntRange(1, 0)
    }
}
