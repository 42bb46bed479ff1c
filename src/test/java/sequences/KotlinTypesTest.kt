/*
 * Exercises the library's sequence, range, random and lambda types directly with plain JUnit,
 * without Robolectric.
 */
package sequences

import function.Function1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import random.DefaultRandom
import random.RandomBase
import ranges.IntRange
import reflect.Lambda
import kotlin.concurrent.thread

/** The Kotlin-like library types behave as their names say. */
class KotlinTypesTest {

    @Test
    fun sequencesDropMapAndWrap() {
        val drop = DropSequence(sequenceOf(1, 2, 3, 4, 5), 2)
        assertEquals(listOf(3, 4, 5), drop.toList())
        // drop() merges the counts: 2 dropped and then 2 more.
        assertEquals(listOf(5), drop.drop(2).toList())
        val mapped = MappingSequence(drop, object : Function1<Int, String> {
            override fun invoke(p1: Int) = "#$p1"
        })
        // The mapping runs over the dropped sequence, so only 3, 4 and 5 become strings.
        assertEquals(listOf("#3", "#4", "#5"), IterableWrapper(mapped).toList())
        assertEquals(listOf(7, 8), IteratorSequence(listOf(7, 8).iterator()).toList())
    }

    @Test
    fun rangesCompareByBoundsAndEmptyRangesAreEqual() {
        assertEquals(IntRange(1, 3), IntRange(1, 3))
        assertEquals(6, IntRange(1, 3).sum())
        assertEquals("1..3", IntRange(1, 3).toString())
        assertEquals(IntRange.EMPTY, IntRange(5, 3))
        // IntRange(5, 3) has its first value above its last, so it is empty, equals EMPTY and
        // hashes to -1.
        assertEquals(-1, IntRange(5, 3).hashCode())
        assertNotEquals(IntRange(1, 3), IntRange(1, 4))
    }

    @Test
    fun randomDrawsStayInRangeAndEachThreadHasItsGenerator() {
        repeat(1000) {
            // Neither call takes a bound, yet each of the 1000 draws must fall in 0..899.
            assertTrue(RandomBase.DEFAULT.nextBoundedUnbiased() in 0L..899L)
            assertTrue(RandomBase.SECURE.nextBounded() in 0L..899L)
        }
        val random = DefaultRandom()
        assertSame(random.getRandom(), random.getRandom())
        var other: java.util.Random? = null
        // join() makes the other thread's write to other visible here, and that thread gets its
        // own generator.
        thread { other = random.getRandom() }.join()
        assertNotSame(random.getRandom(), other)
    }

    @Test
    fun aLambdaShowsItsFunctionType() {
        val lambda = object : Lambda<Int>(1), Function1<String, Int> {
            override fun invoke(p1: String) = p1.length
        }
        assertEquals(1, lambda.arity)
        // toString spells out the implemented Function1 with the JVM types of its arguments, so
        // Kotlin's Int shows as java.lang.Integer.
        assertEquals("function.Function1<java.lang.String, java.lang.Integer>", lambda.toString())
    }
}
