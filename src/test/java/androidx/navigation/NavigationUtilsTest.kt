/*
 * Checks NavigationUtils helpers. Logging is gated by debugEnabled and by logLevel.
 * collectDestinations gathers map values by host id. Small helpers join arguments into a string,
 * set MediaFormat keys and recognise media content URIs.
 */
package androidx.navigation

import android.app.Application
import android.media.MediaFormat
import android.util.Log
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationUtilsTest {

    /**
     * Both settings are static, so they are reset after each test to keep one test's values from
     * reaching the next.
     */
    @After
    fun reset() {
        NavigationUtils.debugEnabled = false
        NavigationUtils.logLevel = Log.INFO
    }

    @Test
    fun loggerWritesOnlyWhenEnabledAndAtItsLevel() {
        // debugEnabled is still off here, so nothing is written.
        NavigationUtils.logErrorWithTag("Tag", "off")
        NavigationUtils.debugEnabled = true
        // logLevel is still INFO, so this debug line is dropped.
        NavigationUtils.logDebugWithTag("Tag", "below the level")
        NavigationUtils.logErrorWithTag("Tag", "error")
        NavigationUtils.logLevel = Log.DEBUG
        // logDebug without a tag writes under the tag "Logger".
        NavigationUtils.logDebug("debug")
        assertEquals(listOf("error"), ShadowLog.getLogsForTag("Tag").map { it.msg })
        assertEquals(listOf("debug"), ShadowLog.getLogsForTag("Logger").map { it.msg })
    }

    @Test
    fun collectsDestinationsByHostId() {
        val a = t7.f_2()
        val b = t7.f_2()
        val set = mutableMapOf("a" to a, "b" to b)
        // With no starting value and no ids, the result is null.
        assertNull(NavigationUtils.collectDestinations(null, null, set))
        // A single id returns that map value itself.
        assertSame(a, NavigationUtils.collectDestinations(null, arrayOf("a"), set))
        // Two ids give a new result listing both values in id order.
        val both = NavigationUtils.collectDestinations(null, arrayOf("a", "b"), set)!!
        assertEquals(listOf(a, b), both.entries)
        // Given a starting value, collectDestinations returns it and adds the values for the ids
        // to its entries, with null for "c", which the map lacks.
        assertSame(a, NavigationUtils.collectDestinations(a, arrayOf("b", "c"), set))
        assertEquals(listOf(b, null), a.entries)
    }

    @Test
    fun helpersJoinArgsSetFormatKeysAndCheckMediaUris() {
        // The expected string has two spaces between arguments, null written as "null", and one
        // trailing space.
        assertEquals("a  null  3 ", NavigationUtils.joinArgs("a", null, 3))
        val format = MediaFormat()
        // with(NavigationUtils) brings its extension functions into scope for the calls below.
        with(NavigationUtils) {
            // A value of -1 leaves the key unset, while 720 is stored.
            format.setOptionalInteger("width", -1)
            format.setOptionalInteger("height", 720)
            // The buffers are stored as csd-0, csd-1 and so on in list order, so csd-1's first
            // byte is 2.
            format.setCsdBuffers(listOf(byteArrayOf(1), byteArrayOf(2)))
            assertTrue(android.net.Uri.parse("content://media/external/images/1").isMediaContentUri())
        }
        assertEquals(false, format.containsKey("width"))
        assertEquals(720, format.getInteger("height"))
        assertEquals(2.toByte(), format.getByteBuffer("csd-1")!!.get(0))
    }
}
