/*
 * Collects stand-alone helpers for a weather app: converting and formatting the numeric strings
 * the weather API returns, picking condition icons and the day period from the shared
 * Weather.instance, sending analytics events, wrapping and merging JSON, ASCII case handling,
 * reading bounded system properties, and a few coroutine-start and constraint-solver steps. Nearly
 * all of it lives in the companion and keeps no state between calls, apart from the mutable
 * companion fields, of which dataWrapEnabled changes what wrapJson produces. The file-level
 * suppression lets the code reach internal declarations of other modules, such as
 * makeCompletingOnce and unboxState. The instance members satisfy Transformer and Handler2 as
 * pass-throughs or no-ops.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPE_PARAMETER_BOUND")

package app.weather.util

import a3.Transformer
import com.google.android.exoplayer2.util.Util
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import reflect.ArrayIterator
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.core.f.m_2
import com.bytedance.sdk.openadsdk.l.s_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.weather.forecast.daily.tools.App
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.api.response.Weather
import media.drm.JobSymbols
import k3.ExceptionWrapper
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.unboxState
import m2.TransformOptions
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.Symbol
import nc.Handler2
import o2.Request
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import okio.SegmentedByteString
import androidx.constraintlayout.core.LinearSystem
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import com.google.android.material.shape.ShapePath
import u5.AdFallbackView
import u5.AdView
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import vb.ScopedContinuation
import vb.UndispatchedContinuation
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.google.android.exoplayer2.upstream.DataSpec
import java.util.Calendar
import java.util.Locale

@Suppress("MemberVisibilityCanBePrivate")
class WeatherUtils : Transformer, Handler2 {

    companion object {

        @JvmStatic
        fun isIndonesia(): Boolean {
            // The pair is built as language_country and lowercased with Locale.ROOT, so only
            // language "in" with country "ID" matches; the "forceIBU" preference overrides the
            // locale when set.
            return App.preferences.getBoolean("forceIBU", false) || (Locale.getDefault().language + "_" + Locale.getDefault().country).lowercase(Locale.ROOT) == "in_id"
        }

        @JvmStatic
        fun isNetworkAvailable(): Boolean {
            // A null activeNetworkInfo, meaning no default network, yields false.
            val connectivityManager = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            return activeNetwork?.isAvailable ?: false
        }

        @JvmStatic
        fun parseIntOrZero(str: String): Int {
            if (str.isEmpty() || str == "-") return 0
            return str.toDouble().toInt()
        }

        @JvmStatic
        fun parseTemperature(temperature: String): Int {
            // Same rule as parseIntOrZero: empty or "-" gives 0, and decimals are truncated, so
            // "21.6" gives 21.
            return if (temperature.isEmpty() || temperature == "-") 0
            else temperature.toDouble().toInt()
        }

        @JvmStatic
        fun formatTemperature(temperature: String): String {
            // Keeps "-" as the placeholder for missing data and otherwise drops the fraction, so
            // "21.6" becomes "21".
            if (temperature.isEmpty() || temperature == "-") return "-"
            return temperature.toDouble().toInt().toString()
        }

        // Fahrenheit = Celsius * 1.8 + 32
        @JvmStatic
        fun celsiusToFahrenheitInt(temperature: String): Int {
            // Celsius is truncated before scaling and the product is truncated again: "21.6" gives
            // 21, then 37.8, then 37, then 69. Empty or "-" input gives 0 and so returns 32.
            val temperatureInt = parseTemperature(temperature)
            return (temperatureInt * 1.8).toInt().plus(32)
        }

        @JvmStatic
        fun celsiusToFahrenheitString(temperature: String): String {
            // Unlike the Int variant, missing input is returned as is: "-" stays "-" and "" stays
            // "", not "32".
            if (temperature.isEmpty() || temperature == "-") return temperature
            val temperatureInt = parseTemperature(temperature)
            return (temperatureInt * 1.8).toInt().plus(32).toString()
        }

        @JvmStatic
        fun parseMillisToSeconds(value: String): Int {
            // The value is truncated first and then integer-divided, so "1999.9" gives 1999 and
            // then 1.
            return if (value.isEmpty() || value == "-") 0
            else value.toDouble().toInt() / 1000
        }

        @JvmStatic
        fun kmToMiles(value: String): Double {
            return parseMillisToSeconds(value) * 0.6213712
        }

        @JvmStatic
        fun msToKmh(value: Double): Double {
            // Plain factor from m/s to km/h: 10.0 gives 36.0.
            return value * 3.6
        }

        @JvmStatic
        fun msToMph(value: Double): Double {
            // Factor from m/s to mph: 10.0 gives about 22.37.
            return value * 2.236936
        }

        @JvmField
        var flags: BooleanArray = BooleanArray(3)

        @JvmStatic
        fun Continuation<Any?>.interceptedContinuation(): Continuation<Any?> {
            // Only ContinuationImpl instances know their interceptor; any other continuation is
            // returned itself, undispatched.
            return (this as? ContinuationImpl)?.intercepted() ?: this
        }

        @JvmField
        var pending: ArrayList<Any?>? = null

        @JvmStatic
        fun logEvent(event: String, params: Bundle?) {
            // The same event and bundle go to the debug log under the "Report" tag and then to
            // Firebase Analytics; params may be null.
            LogUtils.dTag("Report", "$event: $params")
            FirebaseAnalytics.getInstance(App.instance).logEvent(event, params)
        }

        @JvmStatic
        fun logEventMap(event: String, paramsMap: MutableMap<String, String>) {
            // Every map entry becomes a String extra in the bundle, so numeric values reach
            // analytics as text.
            val params = Bundle()
            paramsMap.iterator().forEach { entry ->
                params.putString(entry.key, entry.value)
            }
            logEvent(event, params)
        }

        @JvmField
        val resumeToken: Symbol = Symbol("RESUME_TOKEN")

        @JvmField
        val removedTask: Symbol = Symbol("REMOVED_TASK")

        @JvmField
        val closedEmpty: Symbol = Symbol("CLOSED_EMPTY")

        @JvmField
        val conditionFalse: Symbol = Symbol("CONDITION_FALSE")

        @JvmField
        val instance: WeatherUtils = WeatherUtils()

        @JvmField
        val instanceA: WeatherUtils = WeatherUtils()

        @JvmField
        val instanceB: WeatherUtils = WeatherUtils()

        /**
         * Binary search for the position of the first directory entry greater than index; the
         * directory must be sorted ascending. An index beyond the last entry yields segments.size.
         */
        @JvmStatic
        fun findSegmentIndex(
            owner: SegmentedByteString,
            index: Int
        ): Int {
            var low: Int = 0
            // The bounds come from owner.segments while the entries are read from owner.directory, so
            // directory must hold at least segments.size entries.
            var high: Int = owner.segments.size - 1
            while (low <= high) {
                val mid: Int = (low + high).ushr(1) // = (low + high) / 2
                val midVal = owner.directory[mid]
                // The key searched for is index + 1. With directory [3, 7, 10], index 6 finds 7 at
                // position 1. Index 7 looks for 8 and returns 2.
                if (midVal < index + 1) {
                    low = mid + 1
                } else if (midVal > index + 1) {
                    high = mid - 1
                } else {
                    return mid // key found
                }
            }
            return low // key not found: index of the next greater entry
        }

        /**
         * Maps a weather condition code to its icon; [period] 0 selects the day variant where one exists.
         */
        @JvmStatic
        fun weatherIconRes(code: Int, period: Int): Int {
            // Any period other than 0, such as 1 or 2 from currentDayPeriod, selects the night
            // icon.
            val isDay = period == 0
            // Many codes have only a day drawable and return it at night too; codes that share a
            // case share an icon, such as 300 and 310. Any unlisted code, 0 or negative included,
            // falls to icon_800_n whatever the period.
            return when (code) {
                200 -> R.drawable.icon_200_d
                201 -> R.drawable.icon_201_d
                202 -> R.drawable.icon_202_d
                210 -> R.drawable.icon_210_d
                211 -> R.drawable.icon_211_d
                212 -> R.drawable.icon_212_d
                221 -> R.drawable.icon_221_d
                230 -> if (isDay) R.drawable.icon_230_d else R.drawable.icon_230_n
                231 -> if (isDay) R.drawable.icon_231_d else R.drawable.icon_231_n
                232 -> if (isDay) R.drawable.icon_232_d else R.drawable.icon_232_n
                300, 310 -> R.drawable.icon_300_d
                301, 311 -> R.drawable.icon_301_d
                302, 312 -> R.drawable.icon_302_d
                313 -> if (isDay) R.drawable.icon_313_d else R.drawable.icon_313_n
                314 -> if (isDay) R.drawable.icon_314_d else R.drawable.icon_314_n
                321 -> if (isDay) R.drawable.icon_321_d else R.drawable.icon_321_n
                500 -> R.drawable.icon_500_d
                501 -> R.drawable.icon_501_d
                502 -> R.drawable.icon_502_d
                503, 504 -> R.drawable.icon_503_d
                511 -> R.drawable.icon_511_d
                520 -> if (isDay) R.drawable.icon_520_d else R.drawable.icon_520_n
                521 -> if (isDay) R.drawable.icon_521_d else R.drawable.icon_521_n
                522 -> if (isDay) R.drawable.icon_522_d else R.drawable.icon_522_n
                531 -> R.drawable.icon_531_d
                600 -> R.drawable.icon_600_d
                601 -> R.drawable.icon_601_d
                602 -> R.drawable.icon_602_d
                611 -> R.drawable.icon_611_d
                612, 615, 620 -> R.drawable.icon_612_d
                613, 616 -> R.drawable.icon_613_d
                621 -> R.drawable.icon_621_d
                622 -> R.drawable.icon_622_d
                701 -> R.drawable.icon_701_d
                711 -> R.drawable.icon_711_d
                721 -> R.drawable.icon_721_d
                731, 751, 761 -> R.drawable.icon_731_d
                741 -> R.drawable.icon_741_d
                762 -> R.drawable.icon_762_d
                771 -> R.drawable.icon_771_d
                781 -> R.drawable.icon_781_d
                800 -> if (isDay) R.drawable.icon_800_d else R.drawable.icon_800_n
                801, 802, 803 -> if (isDay) R.drawable.icon_801_d else R.drawable.icon_801_n
                804 -> R.drawable.icon_804_d
                else -> R.drawable.icon_800_n
            }
        }

        /**
         * Day period code: 2 before sunrise, 1 after sunset, 0 during the day.
         */
        @JvmStatic
        fun currentDayPeriod(): Int {
            // Weather.instance must hold sunRise and sunSet as epoch seconds in decimal text,
            // since parseLong throws NumberFormatException otherwise; currentTimezoneOffset is in
            // seconds, hence each * 1000L.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            val dayStartTime = calendar.timeInMillis
            val dayStartOffset = Weather.instance.currentTimezoneOffset
            // A default Calendar is lenient, so hour 24 rolls over to hour 0 of the next day,
            // giving the end bound for the after-sunset case.
            calendar.set(Calendar.HOUR_OF_DAY, 24)
            val nextDayStartTime = calendar.timeInMillis + Weather.instance.currentTimezoneOffset * 1000L
            val now = System.currentTimeMillis() + Weather.instance.currentTimezoneOffset * 1000L
            // The same offset is added to now and to sunrise, so that comparison matches raw epoch
            // times. For example, with sunrise at 06:00 and now at 04:00 the result is 2.
            val isPreDay = dayStartTime + dayStartOffset * 1000L <= now &&
                    now < java.lang.Long.parseLong(Weather.instance.sunRise) * 1000L + Weather.instance.currentTimezoneOffset * 1000L
            if (isPreDay) {
                return 2
            }
            val sunRiseTime = java.lang.Long.parseLong(Weather.instance.sunRise) * 1000L + Weather.instance.currentTimezoneOffset * 1000L
            // Day means sunrise <= now < sunset, compared with the same shared offset on both
            // sides.
            val isDay = now < java.lang.Long.parseLong(Weather.instance.sunSet) * 1000L + Weather.instance.currentTimezoneOffset * 1000L && sunRiseTime <= now
            if (!isDay) {
                val sunSetTime = java.lang.Long.parseLong(Weather.instance.sunSet) * 1000L + Weather.instance.currentTimezoneOffset * 1000L
                // With sunset at 19:00 and now at 20:00 this yields 1; any moment that falls in
                // none of the three windows also returns 0.
                if (sunSetTime <= now && now < nextDayStartTime) {
                    return 1
                }
            }
            return 0
        }

        @JvmStatic
        fun runSuspendBlock(
            coroutineScope: ScopeCoroutine<Any?>,
            receiver: ScopeCoroutine<Any?>,
            suspendLambda: (ScopeCoroutine<Any?>, ScopeCoroutine<Any?>) -> Any?
        ): Any? {
            // A throw from the lambda becomes a CompletedExceptionally, so it goes through the same
            // completion path as a normal value.
            val result: Any? = try {
                // The lambda receives receiver first and the scope second, the reverse of this
                // method's parameter order.
                suspendLambda(receiver, coroutineScope)
            } catch (e: Throwable) {
                CompletedExceptionally(e, false)
            }
            // A suspended lambda completes the scope later through its continuation, so the marker
            // is passed straight back to the caller.
            if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            val state = coroutineScope.makeCompletingOnce(result)
            // The scope is waiting for its child jobs, so the caller must suspend until they
            // finish.
            if (state === JobSymbols.completingWaitingChildren) return COROUTINE_SUSPENDED
            // A failure, whether thrown by the lambda or recorded by a child, is rethrown as its
            // original cause.
            if (state is CompletedExceptionally) throw state.cause
            // unboxState removes the wrapper that the job keeps around incomplete states, leaving
            // the plain result value.
            return state.unboxState()
        }

        @JvmStatic
        fun createContinuation(
            block: (Any?, Continuation<Any?>) -> Any?,
            receiver: Any?,
            completion: Continuation<Any?>
        ): Continuation<Any?> {
            // A compiled suspend lambda extends BaseContinuationImpl and builds a fresh instance
            // bound to receiver and completion through create; the cast back is unchecked.
            return if (block is BaseContinuationImpl) {
                block.create(receiver, completion) as Continuation<Any?>
            } else {
                val context = completion.context
                // Only a context that is exactly EmptyCoroutineContext takes the
                // UndispatchedContinuation. Every other context is carried into a
                // ScopedContinuation.
                if (context === EmptyCoroutineContext) {
                    UndispatchedContinuation(completion, block, receiver)
                } else {
                    ScopedContinuation(completion, context, block, receiver)
                }
            }
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // The allowed range is 2 to 36 inclusive, so 36 passes and 37 throws
            // IllegalArgumentException.
            if (!(2 <= radix && radix < 37)) {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
            }
        }

        @JvmStatic
        fun getSystemLongProperty(name: String, default: Long, min: Long, max: Long): Long {
            val value = try {
                // A SecurityException is treated like an absent property and ends in the default.
                System.getProperty(name)
            } catch (e: SecurityException) {
                null
            }

            val successValue = if (value != null) {
                // Text that is not a base-10 long, such as "12k", throws IllegalStateException
                // through error().
                value.toLongOrNull(10) ?: error("System property '$name' has unrecognized value '$value'")
            } else {
                // The default is returned without the range check, so it may lie outside min..max.
                return default
            }

            // Out-of-range values throw IllegalStateException: with min 1 and max 10, "0" fails.
            check(min <= successValue && successValue <= max) {
                "System property '$name' should be in range $min..$max, but is '$successValue'"
            }
            return successValue

        }

        /**
         * Gets a system property as an [Int].
         * @see getSystemLongProperty
         */
        @JvmStatic
        fun getSystemIntProperty(
            name: String,
            default: Int,
            min: Int = 1,
            max: Int = Int.MAX_VALUE
        ): Int {
            // Because min and max come from Ints, any value that passes the range check fits in an
            // Int, so toInt() keeps the value; the default min of 1 rejects 0 and negatives.
            return getSystemLongProperty(name, default.toLong(), min.toLong(), max.toLong()).toInt()
        }

        @JvmStatic
        fun colorToRgba(colorInt: Int): String {
            // Alpha is scaled to 0..1 with three decimals: 0x80FF0000 gives alpha 128, so the
            // string is "rgba(255,0,0,0.502)".
            return Util.formatInvariant(
                "rgba(%d,%d,%d,%.3f)",
                Color.red(colorInt),
                Color.green(colorInt),
                Color.blue(colorInt),
                Color.alpha(colorInt) / 255.0
            )
        }

        @JvmStatic
        fun dpToPxHalf(): Float {
            // Checking instanceOrNull first keeps this usable before the App instance exists,
            // falling back to density 1; at density 2 the result is 1.5.
            val density: Float =
                if (App.instanceOrNull != null) App.instance.resources.displayMetrics.density
                else 1f
            return (density * 0.5f + 0.5f)
        }

        @JvmStatic
        fun dpToPx(value: Int): Float {
            // Same fallback as dpToPxHalf; the added 0.5f rounds to nearest once the caller
            // truncates.
            val density: Float =
                if (App.instanceOrNull != null) App.instance.resources.displayMetrics.density
                else 1f
            // At density 2.625, dpToPx(10) gives 26.75, which truncates to 26.
            return (value * density + 0.5f)
        }

        @JvmStatic
        fun createRtpSource(port: Int): DataSpec {
            return DataSpec(
                Uri.parse(
                    Util.formatInvariant(
                        "%s:%d",
                        "rtp://0.0.0.0",
                        port
                    )
                )
            )
        }

        @JvmStatic
        fun String.buildPattern(): String {
            // For "mp4" the result is ".mp4,.mp4 *".
            val suffix = ".$this,.$this"
            return "$suffix *"
        }

        @JvmStatic
        fun Char.isWhitespaceOrSpace(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

        @JvmStatic
        fun <T> iterator(array: Array<T>): ArrayIterator<T> = ArrayIterator(array)

        @JvmStatic
        fun randomChance(chance: Int): Boolean {
            // Math.random() * 100 truncated gives 0..99 and the check is inclusive, so chance 50
            // passes 51 of 100 outcomes, any chance of 99 or more always passes, and a negative
            // chance never does.
            if (chance == 0) {
                return false
            }
            val random = (Math.random() * 100).toInt()
            return chance > 0 && random <= chance
        }

        @JvmStatic
        fun hasFlag(value: Int, flag: Int): Boolean {
            // All bits of flag must be set: value 0b110 has flag 0b010 but not 0b011. A flag of 0
            // always matches.
            return (value and flag) == flag
        }

        @JvmStatic
        fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            // Comparing the uppercase forms and then their lowercase forms also matches characters
            // whose uppercase forms differ but whose lowercase forms agree.
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }

        @JvmStatic
        fun equalsIgnoreAsciiCase(text: CharSequence, other: String): Boolean {
            val length = text.length
            // The identity check and the length check return before any per-character work.
            if (text === other) {
                return true
            }
            if (length != other.length) {
                return false
            }
            for (i in 0 until length) {
                val first = text[i]
                val second = other[i]
                // Identical characters skip folding, so digits and punctuation match only exactly.
                // Example: 'A' (0x41) and 'a' (0x61) both fold to 0 and match, while '@' folds to
                // 0xFFFF and fails the range check.
                if (first != second) {
                    // ASCII letters fold to 0..25; anything else lands outside that range
                    val folded = ((first.code or 0x20) - 'a'.code).toChar()
                    if (folded >= '\u001a' || folded != ((second.code or 0x20) - 'a'.code).toChar()) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun toLowerAscii(str: String): String {
            val length = str.length
            // The string is copied only from the first upper-case letter onward; with no 'A'..'Z'
            // the same instance is returned. Flipping bit 0x20 maps 'A' (0x41) to 'a' (0x61);
            // non-ASCII letters such as 'Ä' are left unchanged.
            for (i in str.indices) {
                if (str[i] in 'A'..'Z') {
                    val array = str.toCharArray()
                    for (j in i until length) {
                        if (array[j] in 'A'..'Z') {
                            array[j] = (array[j].code xor 0x20).toChar()
                        }
                    }
                    return String(array)
                }
            }
            return str
        }

        /**
         * Converts the ASCII lower-case letters of [str] to upper case; other characters stay unchanged.
         */
        @JvmStatic
        fun toUpperAscii(str: String): String {
            val length = str.length
            // Mirrors toLowerAscii: the same instance comes back when there is nothing to convert,
            // and bit 0x20 is flipped only within 'a'..'z'.
            for (i in str.indices) {
                if (str[i] in 'a'..'z') {
                    val array = str.toCharArray()
                    for (j in i until length) {
                        if (array[j] in 'a'..'z') {
                            array[j] = (array[j].code xor 0x20).toChar()
                        }
                    }
                    return String(array)
                }
            }
            return str
        }

        @JvmField
        var dataWrapEnabled = false

        @JvmStatic
        fun wrapJson(json: String?): String {
            // Null or empty input yields just the success code with no "__data" member.
            if (TextUtils.isEmpty(json)) {
                return """{"code":1}"""
            }

            val dataJson = if (dataWrapEnabled) {
                // When enabled, the first and last characters are stripped, assuming json is an
                // object whose braces wrap its members, so those members are repeated at top
                // level. {"a":2} gives {"code":1,"__data":{"a":2},"a":2}. Input of length 1 makes
                // substring throw.
                json!!.substring(1, json.length - 1)
            } else {
                ""
            }
            var jsonWrap = """{"code":1,"__data":${json}"""

            // An empty inner part, as from "{}" or with wrapping disabled, adds no comma, giving
            // {"code":1,"__data":{}}.
            jsonWrap = if (dataJson.isNotEmpty()) {
                jsonWrap + "," + dataJson + "}"
            } else {
                jsonWrap + "}"
            }
            return jsonWrap
        }

        @JvmStatic
        fun errorJson(throwable: Throwable): String {
            // Only an ExceptionWrapper carries its own code; every other throwable reports 0, as
            // in {"code":0}.
            val code = when {
                throwable is ExceptionWrapper -> {
                    throwable.code
                }

                else -> 0
            }
            return """{"code":$code}"""
        }

        @JvmStatic
        fun mergeJsonArrays(json1: JSONArray?, json2: JSONArray): JSONArray? {
            // An empty json2 returns json1 as is, even null; otherwise a null or empty json1
            // yields null.
            if (json2.length() <= 0) {
                return json1
            }
            if (json1 == null || json1.length() <= 0) {
                return null
            }

            // The result takes json1's length, so extra elements of json2 are dropped and
            // positions json2 lacks keep json1's value. For example, [1,{"a":1}] merged with [5]
            // gives [5,{"a":1}].
            val jsonArray = JSONArray()
            try {
                for (i in 0 until json1.length()) {
                    val child1 = json1.opt(i)
                    val child2 = json2.opt(i)
                    if (child2 == null) {
                        jsonArray.put(i, child1)
                    } else if (child1 is JSONObject) {
                        jsonArray.put(i, mergeJsonObjects(child1, child2 as JSONObject))
                    } else if (child1 is JSONArray) {
                        jsonArray.put(i, mergeJsonArrays(child1, child2 as JSONArray))
                    } else {
                        jsonArray.put(i, child2)
                    }
                }
            } catch (e: JSONException) {
            }
            // After a JSONException the partly filled array is still returned.
            return jsonArray
        }

        @JvmStatic
        fun mergeJsonObjects(json1: JSONObject?, json2: JSONObject?): JSONObject? {
            // With nothing to merge in, json1 itself, not a copy, is returned.
            if (json2 == null || json2.length() <= 0 || json1 == null) {
                return json1
            }
            val jsonObject = JSONObject()
            try {
                // Keys of json1 come first: json2's scalar value wins, and nested objects and
                // arrays merge recursively. {"a":1,"b":{"x":1}} with {"b":{"y":2},"c":3} gives
                // {"a":1,"b":{"x":1,"y":2},"c":3}.
                val keys = json1.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val child1 = json1.opt(key)
                    val child2 = json2.opt(key)
                    if (child2 == null) {
                        jsonObject.put(key, child1)
                    } else if (child1 is JSONObject) {
                        jsonObject.put(key, mergeJsonObjects(child1, child2 as JSONObject))
                    } else if (child1 is JSONArray) {
                        jsonObject.put(key, mergeJsonArrays(child1, child2 as JSONArray))
                    } else {
                        jsonObject.put(key, child2)
                    }
                }

                // The second pass adds only keys json1 lacks, so no key is written twice.
                val keysN = json2.keys()
                while (keysN.hasNext()) {
                    val key = keysN.next()
                    if (!json1.has(key)) {
                        jsonObject.put(key, json2.opt(key))
                    }
                }
            } catch (e: JSONException) {
            }
            return jsonObject
        }


        @JvmStatic
        fun createAdView(context: Context, adModel: m_2?, appId: String?): AdView {
            // Both views take the same arguments; the result of s_2.l(context) alone decides which
            // one is built, and either one is returned as an AdView.
            return if (s_2.l(context)) {
                AdView(context, adModel, appId)
            } else {
                AdFallbackView(context, adModel, appId)
            }
        }

        @JvmStatic
        fun StringBuilder.appendValue(value: Any?, transform: ((Any?) -> CharSequence?)?) {
            // A transform, when given, handles every value, null included. Without one, null goes
            // through the CharSequence overload, which StringBuilder writes as "null", and a Char
            // is appended as a character, not its code.
            when {
                transform != null -> append(transform(value))
                value == null || value is CharSequence -> append(value as CharSequence?)
                value is Char -> append(value)
                else -> append(value.toString())
            }
        }

        @JvmStatic
        fun applyMatchConstraint(
            constraintLayout: ConstraintWidgetContainer, system: LinearSystem, child: ConstraintWidget
        ) {
            // Both are reset to UNKNOWN and become DIRECT only for an axis resolved below.
            child.mHorizontalResolution = ConstraintWidget.UNKNOWN
            child.mVerticalResolution = ConstraintWidget.UNKNOWN

            // horizontal resolution: a MATCH_PARENT child of a parent that doesn't wrap its content
            if (constraintLayout.mListDimensionBehaviors[ConstraintWidget.HORIZONTAL] != DimensionBehaviour.WRAP_CONTENT && child.mListDimensionBehaviors[ConstraintWidget.HORIZONTAL] == DimensionBehaviour.MATCH_PARENT) {
                // Example: parent width 1080 with margins 16 and 24 gives left 16, right 1056 and
                // width 1040; a parent that wraps its content skips this and leaves the axis
                // UNKNOWN.
                val left = child.mLeft.mMargin
                val right = constraintLayout.width - child.mRight.mMargin
                // createObjectVariable stores the variable in the anchor itself.
                system.createObjectVariable(child.mLeft)
                system.createObjectVariable(child.mRight)
                system.addEquality(child.mLeft.solverVariable, left)
                system.addEquality(child.mRight.solverVariable, right)
                child.mHorizontalResolution = ConstraintWidget.DIRECT
                child.x = left
                // setWidth never lets the width drop below the minimum width.
                child.width = right - left
            }

            // vertical resolution
            if (constraintLayout.mListDimensionBehaviors[ConstraintWidget.VERTICAL] != DimensionBehaviour.WRAP_CONTENT && child.mListDimensionBehaviors[ConstraintWidget.VERTICAL] == DimensionBehaviour.MATCH_PARENT) {
                val top = child.mTop.mMargin
                val bottom = constraintLayout.height - child.mBottom.mMargin
                system.createObjectVariable(child.mTop)
                system.createObjectVariable(child.mBottom)
                system.addEquality(child.mTop.solverVariable, top)
                system.addEquality(child.mBottom.solverVariable, bottom)
                // The baseline is fixed at top + baselineDistance only when a baseline exists or
                // the child is GONE.
                if (child.baselineDistance > 0 || child.visibility == ConstraintWidget.GONE) {
                    system.createObjectVariable(child.mBaseline)
                    system.addEquality(
                        child.mBaseline.solverVariable, child.baselineDistance + top
                    )
                }
                child.mVerticalResolution = ConstraintWidget.DIRECT
                child.y = top
                // setHeight never lets the height drop below the minimum height.
                child.height = bottom - top
            }
        }
    }

    /**
     * Passes the request through unchanged and ignores options.
     */
    override fun process(resource: Request?, options: TransformOptions?): Request? {
        return resource
    }

    /**
     * Always reports type 0.
     */
    override fun getType(): Int {
        return 0
    }

    fun lineTo(length: Float, center: Float, interpolation: Float, path: ShapePath) {
        // Draws only along the x-axis to (length, 0); center and interpolation are not used.
        path.lineTo(length, 0.0f)
    }

    /**
     * Nothing to release on stop.
     */
    override fun onStop() {
    }
}
