/*
 * Collects unrelated helpers in a singleton: a RenderScript blur that returns a shrunken bitmap, a
 * logging front end, coroutine helpers for lifecycle scopes and exception handlers, MediaFormat
 * and Uri extensions, an AnimatorSet timing helper, a destination collector and a main-thread
 * poster. The log methods share two fields: each returns at once unless debugEnabled is true, then
 * compares logLevel with an android.util.Log priority. So nothing is printed until debugEnabled is
 * on and logLevel is low enough. The file-wide Suppress lets the code use members that lifecycle
 * and kotlinx.coroutines keep internal, such as internalScopeRef, LifecycleCoroutineScopeImpl and
 * handleUncaughtCoroutineException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.navigation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaFormat
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import com.weather.forecast.daily.tools.R
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.internal.handleUncaughtCoroutineException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlin.math.roundToInt

object NavigationUtils {
    /**
     * Attribute ids held in a fixed order, so any code that reads resolved values by position
     * depends on that order and reordering entries would shift which value each index gives.
     */
    val deepLinkAttrs = intArrayOf(
        android.R.attr.name,
        R.attr.action,
        R.attr.data,
        R.attr.dataPattern,
        R.attr.targetPackage
    )

    val navGraphAttrs = intArrayOf(
        R.attr.navGraph
    )

    val graphAttrs = intArrayOf(
        R.attr.graph
    )

    val recyclerViewAttrs = intArrayOf(
        android.R.attr.orientation,
        android.R.attr.clipToPadding,
        android.R.attr.descendantFocusability,
        androidx.recyclerview.R.attr.fastScrollEnabled,
        androidx.recyclerview.R.attr.fastScrollHorizontalThumbDrawable,
        androidx.recyclerview.R.attr.fastScrollHorizontalTrackDrawable,
        androidx.recyclerview.R.attr.fastScrollVerticalThumbDrawable,
        androidx.recyclerview.R.attr.fastScrollVerticalTrackDrawable,
        androidx.recyclerview.R.attr.layoutManager,
        androidx.recyclerview.R.attr.reverseLayout,
        androidx.recyclerview.R.attr.spanCount,
        androidx.recyclerview.R.attr.stackFromEnd
    )


    var instance: NavigationUtils? = null

    /**
     * Master switch for every log method below; while false, each returns before logLevel is even
     * checked.
     */
    var debugEnabled: Boolean = false // Thêm cờ bật/tắt log
    /**
     * Minimum priority in android.util.Log terms, from VERBOSE 2 up to ERROR 6; with the default
     * INFO, info, warn and error calls pass but debug and verbose calls are dropped.
     */
    var logLevel: Int = Log.INFO // Mặc định Log.INFO

    /**
     * Returns a blurred copy at one fifth of the source size, not the original size: a 1000x500
     * bitmap comes back as 200x100. Shrinking first lets the fixed radius cover more of the
     * picture. Any throwable, or a null RenderScript, yields null, and the source bitmap is left
     * unchanged.
     */
    fun blurBitmap(context: Context, originalBitmap: Bitmap): Bitmap? {
        try {
            val scaledBitmap = Bitmap.createScaledBitmap(
                originalBitmap,
                (originalBitmap.width * 0.2f).roundToInt(),
                (originalBitmap.height * 0.2f).roundToInt(),
                false
            )
            // Separate output bitmap with the same size and config as the scaled input, so the
            // blur writes into its own buffer.
            val bitmapCopy = Bitmap.createBitmap(scaledBitmap)
            val rs = RenderScript.create(context) ?: return null
            val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val input = Allocation.createFromBitmap(rs, scaledBitmap)
            val output = Allocation.createFromBitmap(rs, bitmapCopy)
            // 25 is the largest radius ScriptIntrinsicBlur accepts.
            blurScript.setRadius(25f)
            blurScript.setInput(input)
            blurScript.forEach(output)
            output.copyTo(bitmapCopy)
            // The native context, the script and both allocations are released once the copy is made.
            input.destroy()
            output.destroy()
            blurScript.destroy()
            rs.destroy()
            return bitmapCopy
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Each argument is followed by one space, and a null adds ' null ' before that space, so
     * joinArgs(1, null) gives '1  null  '. With no arguments the result is an empty string.
     */
    fun joinArgs(vararg args: Any?): String {
        if (args.isEmpty())
            return ""
        val stringBuilder = StringBuilder()
        for (arg in args) {
            if (arg != null) {
                stringBuilder.append(arg.toString())
            } else {
                stringBuilder.append(" null ")
            }
            stringBuilder.append(" ")
        }
        return stringBuilder.toString()
    }

    /**
     * Builds a one-entry map keyed 'tnc_config' plus the index, so i = 2 gives the key
     * 'tnc_config2'. It passes that map and the context on only when i5.h_2.e(i).d is not null.
     * Any Exception is caught and dropped, so the caller gets no sign of a failed save.
     */
    fun saveTncConfig(context: Context, value: String, i: Int) {
        try {
            val key = "tnc_config$i"
            val map = LinkedHashMap<String, String>()
            map[key] = value
            j5.a_2.a("MultiProcessFileUtils", "saveData = $value")
            i5.h_2.f()
            if (i5.h_2.e(i).d != null) {
                i5.h_2.f()
                i5.h_2.e(i).d.a(context, map)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Logs under the fixed tag 'Logger'.
     */
    fun logDebug(message: String?) {
        if (!debugEnabled) return
        logDebugWithTag("Logger", message)
    }

    fun logDebugWithTag(tag: String, message: String?) {
        if (!debugEnabled) return
        message ?: return
        // Also gated by isLogEnabled, so logLevel must be DEBUG or VERBOSE.
        if (isLogEnabled()) Log.d(tag, message)
    }

    fun logDebugWithThrowable(tag: String, message: String?, throwable: Throwable?) {
        if (!debugEnabled) return
        // Unlike logDebugWithTag, a null message is still passed to Log.d together with the
        // throwable.
        if (isLogEnabled()) Log.d(tag, message, throwable)
    }

    /**
     * True when logLevel is DEBUG or lower.
     */
    fun isLogEnabled(): Boolean {
        return logLevel <= android.util.Log.DEBUG
    }
    fun logInfo(tag: String, message: String?) {
        if (!debugEnabled) return
        message ?: return
        if (logLevel <= android.util.Log.INFO) Log.i(tag, message)
    }

    /**
     * The arguments are joined by joinArgs only after both checks pass, so suppressed calls skip
     * building the string.
     */
    fun logVerbose(tag: String, vararg args: Any?) {
        if (!debugEnabled) return
        if (logLevel <= android.util.Log.VERBOSE) Log.v(tag, joinArgs(*args))
    }

    fun logWarnWithThrowable(tag: String, message: String?, throwable: Throwable?) {
        if (!debugEnabled) return
        if (logLevel <= android.util.Log.WARN) Log.w(tag, message, throwable)
    }

    fun logWarn(tag: String, message: String?) {
        if (!debugEnabled) return
        message ?: return
        if (logLevel <= android.util.Log.WARN) Log.w(tag, message)
    }

    fun logErrorDefault(message: String?) {
        if (!debugEnabled) return
        logErrorWithTag("Logger", message)
    }

    fun logErrorWithTag(tag: String, message: String?) {
        if (!debugEnabled) return
        message ?: return
        if (logLevel <= android.util.Log.ERROR) Log.e(tag, message)
    }

    fun logErrorWithThrowable(tag: String, message: String?, throwable: Throwable?) {
        if (!debugEnabled) return
        // Returns early only when both are null; a null message with a throwable still reaches
        // Log.e.
        if (message == null && throwable == null) return
        if (logLevel <= android.util.Log.ERROR) Log.e(tag, message, throwable)
    }

    /**
     * Throwable.addSuppressed throws IllegalArgumentException when given its own receiver, so
     * self-suppression is skipped.
     */
    fun Throwable.addSuppressedException(exception: Throwable) {
        if (this !== exception)
            this.addSuppressed(exception)
    }

    /**
     * Returns the lifecycle's shared coroutine scope and creates it on the first call. The loop is
     * a compare-and-set retry: if another thread stores a scope between the read and the set, the
     * set fails and the next pass returns the stored scope. That way only one scope is kept per
     * lifecycle.
     */
    fun getLifecycleScope(source: LifecycleOwner): LifecycleCoroutineScope {
        var coroutineScope: LifecycleCoroutineScopeImpl
        while (true) {
            val existing = source.lifecycle.internalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }

            coroutineScope = LifecycleCoroutineScopeImpl(
                source.lifecycle,
                SupervisorJob() + Dispatchers.Main.immediate
            )
            val compareAndSet = source.lifecycle.internalScopeRef.compareAndSet(null, coroutineScope)
            if (compareAndSet) {
                // Only the thread that won the set launches register, so the scope attaches to the
                // lifecycle once.
                coroutineScope.launchCoroutine(context = Dispatchers.Main.immediate) {
                    coroutineScope.register()
                }
                return coroutineScope
            }
        }
    }

    // Xử lý exception bằng CoroutineExceptionHandler trong context
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        // A failure inside the handler itself is caught so that it still reaches the
        // uncaught-exception path instead of being lost.
        try {
            // Có trong context => gọi hàm handleException của nó ra
            context[CoroutineExceptionHandler]?.let {
                it.handleException(
                    context,
                    exception
                )
                return
            }
        } catch (throwable: Throwable) {
            // If the handler rethrows the same exception, it is passed on as is. Otherwise the
            // handler's failure is wrapped and the original exception is attached as suppressed,
            // so both stack traces survive.
            val newException = if (exception !== throwable) {
                RuntimeException("Exception while trying to handle coroutine exception", throwable)
                    .apply { addSuppressedException(exception) }
            } else exception
            handleUncaughtCoroutineException(context, newException)
            return
        }
        // Không có trong context => sử dụng handler mặc định
        handleUncaughtCoroutineException(context, exception)
    }


    fun CoroutineScope.launchCoroutine(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return launch(context, start, block)
    }

    /**
     * Only delegates to withContext with the given context; nothing here forces an immediate
     * dispatcher.
     */
    suspend fun <T> withContextImmediate(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T {
        return withContext(context, block)
    }

    /**
     * A null Uri gives false, because the safe calls yield null and null never equals 'content'.
     * Both the content scheme and the MediaStore authority must match.
     */
    fun Uri?.isMediaContentUri(): Boolean {
        return "content" == this?.scheme && MediaStore.AUTHORITY == this?.authority
    }

    /**
     * -1 counts as 'not set': setOptionalInteger(key, -1) leaves the format untouched, so any
     * earlier value for that key stays.
     */
    fun MediaFormat.setOptionalInteger(key: String, value: Int) {
        if (value != -1) {
            this.setInteger(key, value)
        }
    }

    /**
     * Entry i becomes key 'csd-i' in list order, so two entries fill csd-0 and csd-1.
     */
    fun MediaFormat.setCsdBuffers(initializationData: List<ByteArray?>) {
        for (i in initializationData.indices) {
            this.setByteBuffer("csd-$i", ByteBuffer.wrap(initializationData[i]))
        }
    }


    /**
     * Adds a do-nothing ValueAnimator lasting until the latest end among the animators, so the set
     * runs at least that long. For example, one animator with delay 100 and duration 300 ends at
     * 400, and another with delay 0 and duration 500 ends at 500, so the timer gets 500. The timer
     * is inserted at index 0 of the caller's list, which is changed in place.
     */
    fun AnimatorSet.playAllWithEndDelay(animatorList: ArrayList<Animator>) {
        var totalDuration: Long = 0
        val count = animatorList.size
        for (i in 0 until count) {
            val animator = animatorList[i]
            val startDelay = animator.startDelay
            totalDuration = max(totalDuration, startDelay + animator.duration)
        }
        // Tạo một animator nhỏ làm moc thời gian
        val timerAnimator = ValueAnimator.ofInt(0, 0).apply {
            duration = totalDuration
        }
        animatorList.add(0, timerAnimator)
        this.playTogether(animatorList)
    }


    fun collectDestinations(
        target: t7.f_2?,
        hostIds: Array<String>?,
        destinationsById: MutableMap<String, t7.f_2>
    ): t7.f_2? {
        // With no target: null ids give null, one id gives its entry directly, and several ids
        // give a new f_2 holding each entry. Empty ids fall through and return null. With a
        // target, the entries are added to it and the target is returned. Ids missing from destinationsById
        // pass null to a().
        if (target == null) {
            if (hostIds == null) return null
            if (hostIds.size == 1) return destinationsById[hostIds[0]]
            if (hostIds.size > 1) {
                val destinationSet = t7.f_2()
                for (hostId in hostIds) {
                    destinationSet.a(destinationsById[hostId])
                }
                return destinationSet
            }
        } else {
            if (hostIds != null && hostIds.size == 1) {
                target.a(destinationsById[hostIds[0]])
            } else if (hostIds != null && hostIds.size > 1) {
                for (hostId in hostIds) {
                    target.a(destinationsById[hostId])
                }
            }
        }
        return target
    }


    /**
     * Posts with zero delay on a new main-looper Handler, so even a call made on the main thread
     * runs the action on a later loop pass rather than inline.
     */
    fun postOnMainThread(action: Runnable) {
        Handler(Looper.getMainLooper()).postDelayed(action, 0L)
    }

}
