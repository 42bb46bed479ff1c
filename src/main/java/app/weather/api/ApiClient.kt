/*
 * Builds the Retrofit interface for the weather endpoints and parses their JSON bodies into the
 * app's Response envelope. Each read of api builds a new Retrofit instance on the one shared
 * OkHttpClient, so a changed base URL preference takes effect on the next call. The endpoint calls
 * run execute() synchronously inside blocks queued on WeatherRepository and hand their parsed
 * envelope back as the block's result.
 */
package app.weather.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weather.forecast.daily.tools.App
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.api.response.Response
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The weather API. Its base URL is a setting: the preference "api_base_url", else the string resource
 * weather_api_url.
 */
object ApiClient {
    interface WeatherApi {
        @GET("search")
        fun fetchSearch(@QueryMap query: Map<String, String>): Call<ResponseBody>

        @GET("ip")
        fun fetchIP(@QueryMap query: Map<String, String>): Call<ResponseBody>

        @POST("entry")
        fun fetchEntry(@Body body: RequestBody): Call<ResponseBody>

        @GET("current")
        fun fetchCurrent(@QueryMap query: Map<String, String>): Call<ResponseBody>

        @GET("details")
        fun fetchCurrentDetails(@QueryMap query: Map<String, String>): Call<ResponseBody>

        @GET("hourly")
        fun fetchHourly(@QueryMap query: Map<String, String>): Call<ResponseBody>

        @GET("daily")
        fun fetchDaily(@QueryMap query: Map<String, String>): Call<ResponseBody>

        @GET("alerts")
        fun fetchAlerts(@QueryMap query: Map<String, String>): Call<ResponseBody>
    }

    /**
     * Shared by every Retrofit instance built below, so its connection pool is reused across
     * calls.
     */
    private val client = OkHttpClient()

    /**
     * Retrofit requires a base URL that has a path to end in '/', otherwise baseUrl throws
     * IllegalArgumentException; this applies to the stored preference as well as the resource.
     */
    val api: WeatherApi
        get() = Retrofit.Builder()
            .baseUrl(
                App.preferences.getString("api_base_url", null)
                    ?: App.instance.getString(R.string.weather_api_url)
            )
            .client(client)
            .build()
            .create(WeatherApi::class.java)

    /**
     * The body's envelope with data read as T; an HTTP failure gives its status as code and message.
     */
    inline fun <reified T> parseBody(response: retrofit2.Response<ResponseBody>): Response<T>? {
        // Retrofit gives no body for non-2xx responses; that case becomes an envelope with the
        // HTTP status code, its reason and null data instead of a null result.
        val body = response.body() ?: return Response(response.code(), response.message(), null)
        // Being reified, T lets the TypeToken capture the full generic type, for example
        // Response<List<WeatherDaily>>; an empty body string makes Gson return null.
        return Gson().fromJson(body.string(), object : TypeToken<Response<T>>() {}.type)
    }
}
