/*
 * Handles a tap on a city search result by packing that result's names, region and coordinates
 * into an Intent. It returns the Intent as the activity result with code 1234, logs an event and
 * closes the search screen.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weather.forecast.daily.tools.activity.SearchActivity;
import com.weather.forecast.daily.tools.api.response.Weather;

import app.weather.util.WeatherUtils;

import java.util.Locale;

public final class CitySelectClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final int position;

    public CitySelectClickListener(SearchActivity searchActivity, int position) {
        this.activity = searchActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        Gson gson = new Gson();
        // Halving the adapter position means positions 4 and 5 both select search result 2.
        int index = position / 2;
        // The coordinate is held in JSON form and parsed here into an object with latitude and
        // longitude.
        Weather.Coordinate coordinate = gson.fromJson(activity.searchResults.get(index).getCoordinate(), Weather.Coordinate.class);
        Intent data = new Intent();
        data.putExtra("city", activity.searchResults.get(index).getName());
        // The result is serialised and reparsed as a JsonObject so that its fields, including any
        // keyed by language code, can be looked up by name.
        JsonObject json = gson.fromJson(gson.toJson(activity.searchResults.get(index)), JsonObject.class);
        // Prefer the city name in the device language, else the default name
        data.putExtra("cityName", !json.has(Locale.getDefault().getLanguage()) ? json.get("name").getAsString() : json.get(Locale.getDefault().getLanguage()).getAsString());
        data.putExtra("state", activity.searchResults.get(index).getState());
        data.putExtra("country", activity.searchResults.get(index).getCountryShort());
        data.putExtra("lat", coordinate.getLatitude());
        data.putExtra("lon", coordinate.getLongitude());
        activity.setResult(1234, data);
        WeatherUtils.logEvent("Weather_search_switch_city", null);
        // Going back after setResult hands the Intent built above to the screen that opened the
        // search.
        activity.onBackPressed();
    }
}
