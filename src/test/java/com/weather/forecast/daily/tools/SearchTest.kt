/*
 * Robolectric tests of SearchActivity against a local WeatherServer, started for each test. The
 * server's address goes into preferences before the activity is created. Search requests finish
 * off the main thread, so await idles the main looper until a condition holds. The tests check the
 * results list, the progress dialog, the history stored as JSON under "search_history" and the
 * city returned to the caller.
 */
package com.weather.forecast.daily.tools

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.gson.Gson
import com.weather.forecast.daily.tools.activity.SearchActivity
import local.WeatherServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import progress.MProgressDialog

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Before
    fun server() {
        // start(0) returns the port the server listens on, and that port goes into api_base_url.
        App.preferences.edit().putString("api_base_url", "http://127.0.0.1:${WeatherServer.start(0)}/").commit()
    }

    /**
     * Idles the main looper every 50 ms until done() holds or 15 s pass. It doesn't fail on
     * timeout; the assertions that follow do.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // One last idle runs any work posted after the final check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun row(search: SearchActivity, position: Int): TextView {
        // Laid out so that the RecyclerView creates the holder for the requested position.
        search.binding.list.measure(1080, 1920)
        search.binding.list.layout(0, 0, 1080, 1920)
        return search.binding.list.findViewHolderForAdapterPosition(position)!!.itemView as TextView
    }

    /**
     * A missing key reads as "[]", an empty history.
     */
    private fun history(): List<*> = Gson().fromJson(App.preferences.getString("search_history", "[]"), List::class.java)

    @Test
    fun searchShowsAPageOfResultsSavesHistoryAndReturnsTheChosenCity() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.binding.searchInput.setText("new")
        search.binding.searchButton.performClick()
        // The dialog shows straight after the click, before any result arrives.
        assertTrue(MProgressDialog.dialog!!.isShowing)
        await { search.searchResults.isNotEmpty() }
        assertEquals(listOf("New York", "Newcastle upon Tyne"), search.searchResults.map { it.name })
        // Four rows for two results; the second result, Newcastle, is row 2.
        assertEquals(4, search.adapter.itemCount)
        // The dialog is removed once the results are in.
        assertEquals(null, MProgressDialog.dialog)
        assertEquals(listOf("new"), history())

        // Picking a city sets result code 1234, fills city, country and lat, and finishes the
        // screen.
        row(search, 2).performClick()
        assertEquals(1234, shadowOf(search).resultCode)
        val result = shadowOf(search).resultIntent
        assertEquals("Newcastle upon Tyne", result.getStringExtra("city"))
        assertEquals("GB", result.getStringExtra("country"))
        assertTrue(result.getStringExtra("lat")!!.startsWith("54.9"))
        assertTrue(search.isFinishing)
    }

    @Test
    fun historySearchesAgainAndClears() {
        // Stored as "tok" then "lon"; row 0 shows "lon", so the last entry is listed first.
        App.preferences.edit().putString("search_history", """["tok","lon"]""").commit()
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        assertEquals("lon", row(search, 0).text)
        // Tapping a history row puts its text in the input and searches it again.
        row(search, 2).performClick()
        assertEquals("tok", search.binding.searchInput.text.toString())
        await { search.searchResults.isNotEmpty() }
        assertEquals("Tokyo", search.searchResults[0].name)

        // No match leaves the previous list; the keyboard's search key runs the same search.
        search.binding.searchInput.setText("zzz")
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Waits for the dialog to go, because the old results already make the list non-empty.
        await { MProgressDialog.dialog == null }
        assertEquals("Tokyo", search.searchResults[0].name)

        // Retry searches the current input again.
        search.binding.retry.performClick()
        assertEquals("zzz", search.binding.searchInput.text.toString())
        await { MProgressDialog.dialog == null }

        // Clear empties the input and the list, and writes an empty history.
        search.binding.clear.performClick()
        assertEquals("", search.binding.searchInput.text.toString())
        assertEquals(0, search.adapter.itemCount)
        assertEquals(emptyList<Any>(), history())
    }
}
