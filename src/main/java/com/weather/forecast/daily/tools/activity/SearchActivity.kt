/*
 * Lets the user search cities by name and choose from results or history. The search, text, clear
 * and retry actions are handled by shared listener classes that get this activity. rows chooses
 * what the list shows from searching and historyShown. Because the adapter recomputes rows on
 * every count and bind, the list changes only when the adapter is told after searchResults,
 * searchHistory or either flag changes.
 */
package com.weather.forecast.daily.tools.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.SettingsOrSearchClickListener
import app.listener.CitySelectClickListener
import app.listener.HistoryItemClickListener
import app.listener.SceneActivity
import app.listener.SearchClearClickListener
import app.listener.SearchClickListener
import app.listener.SearchEditorActionListener
import app.listener.SearchTextWatcher
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weather.forecast.daily.tools.App
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.api.response.Search

/**
 * Finds a city by name. The list shows the results while searching, else the saved history, newest
 * first; each row is followed by a divider row, so a row's index is its position halved.
 */
class SearchActivity : SceneActivity() {
    lateinit var binding: databinding.SearchBinding

    @JvmField
    val searchResults = ArrayList<Search.Data>()

    /**
     * Parsed once, when the activity object is built, from the search_history JSON string; an
     * absent preference reads as "[]", an empty list.
     */
    @JvmField
    val searchHistory: MutableList<String> = Gson().fromJson(
        App.preferences.getString("search_history", "[]"),
        TypeToken.getParameterized(ArrayList::class.java, String::class.java).type
    )

    @JvmField
    var historyShown = true

    @JvmField
    var searching = false

    var page = 1

    lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = databinding.SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = RowAdapter()
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        binding.searchButton.setOnClickListener(SettingsOrSearchClickListener(this, 2))
        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this))
        binding.clear.setOnClickListener(SearchClearClickListener(this))
        binding.retry.setOnClickListener(SearchClickListener(this, 1))
    }

    private fun rows(): List<String> = when {
        // Each result reads as name, state and short country code, joined by commas.
        searching -> searchResults.map { it.name + ", " + it.state + ", " + it.countryShort }
        // reversed returns a new list, so the stored order is left as it is.
        historyShown -> searchHistory.reversed()
        else -> emptyList()
    }

    inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Twice the row count: even positions are text rows and odd positions their dividers; for
         * example, 3 rows give 6 items, the last one a divider.
         */
        override fun getItemCount(): Int = rows().size * 2

        override fun getItemViewType(position: Int): Int = position % 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Type 0 gets a TextView padded by 32 px on each side; type 1 gets a view 1 px high
            // filled with the nav_default colour.
            val view = if (viewType == 0) TextView(parent.context).apply { setPadding(32, 32, 32, 32) }
            else View(parent.context).apply {
                setBackgroundColor(ContextCompat.getColor(parent.context, R.color.nav_default))
            }
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (viewType == 0) ViewGroup.LayoutParams.WRAP_CONTENT else 1
            )
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Divider positions have nothing to bind.
            if (position % 2 == 1) return
            val row = holder.itemView as TextView
            row.text = rows()[position / 2]
            // The listener gets the adapter position, not the row index; position 4 is row 2.
            row.setOnClickListener(
                if (searching) CitySelectClickListener(this@SearchActivity, position)
                else HistoryItemClickListener(this@SearchActivity, position)
            )
        }
    }
}
