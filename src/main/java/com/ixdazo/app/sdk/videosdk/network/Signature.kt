/*
 * Builds a request signature from collected key/value pairs. put and putAll fill the map, and
 * reckon sorts the keys and joins the non-empty pairs after a _secret entry holding the configured
 * apiKey. It then hashes that string with SHA and renders the digest as text. matches compares a
 * given signature against a freshly computed one.
 */
package com.ixdazo.app.sdk.videosdk.network

import android.text.TextUtils
import app.media.MediaSdk
import java.security.MessageDigest

class Signature {

    private val item = HashMap<String, String>()

    private fun buildRequestString(): StringBuilder {
        // Sorting makes the result independent of insertion order. For example, ts=5, sys=android
        // and uid="" give "_secret=<apiKey>&sys=android&ts=5", with the empty uid skipped.
        val keys = item.keys.sorted()
        //Then sign with your apiKey
        val builder = StringBuilder("_secret=")
        builder.append(MediaSdk.config.apiKey)
        for (key in keys) {
            val value = item[key]
            if (TextUtils.isEmpty(value)) continue
            builder.append("&").append(key).append("=").append(value)
        }
        return builder
    }

    private fun put(key: String, o: Any?): Signature {
        if (o == null) return this
        if (o is Map<*, *>) {
            // Nested maps are flattened with a "key." prefix, so key "a" holding {"b":"1"} is
            // stored as "a.b"=1.
            this.put(key, o as Map<String, String>?)
        } else {
            item[key] = o.toString()
        }
        return this
    }

    fun matches(sign: String): Boolean {
        // Exact, case-sensitive comparison with a newly computed signature.
        return reckon() == sign
    }

    fun put(key: String, s: String?): Signature {
        if (!TextUtils.isEmpty(s)) {
            item[key] = s!!
        }
        return this
    }

    fun put(key: String, map: Map<String, String>?): Signature {
        if (map == null || map.isEmpty()) return this
        val pre = if (TextUtils.isEmpty(key)) "" else "$key."
        for ((key1, value) in map) {
            item[pre + key1] = value
        }
        return this
    }

    fun putAll(args: Map<String, Any?>): Signature {
        for ((key, value) in args) {
            this.put(key, value)
        }
        return this
    }

    fun reckon(): String {
        val str = buildRequestString().toString()
        return SHA.encode(str)
    }

    object SHA {
        fun encode(str: String): String {
            try {
                // getInstance("SHA") gives SHA-1, whose 20-byte digest becomes a 40-character
                // string.
                val md = MessageDigest.getInstance("SHA")
                md.update(str.toByteArray())
                val byteData = md.digest()
                return getFormattedText(byteData)
            } catch (e: Exception) {
                throw RuntimeException(e.message)
            }
        }

        private val HEX_DIGITS = "ABCDEF9876543210".toCharArray()
        private fun getFormattedText(bytes: ByteArray): String {
            val len = bytes.size
            val buf = StringBuilder(len * 2)
            // 把密文转换成十六进制的字符串形式
            for (j in 0 until len) {
                // Each byte becomes two characters, high nibble first, with each nibble value 0 to
                // 15 used as an index into HEX_DIGITS.
                buf.append(HEX_DIGITS[bytes[j].toInt() shr 4 and 0x0f])
                buf.append(HEX_DIGITS[bytes[j].toInt() and 0x0f])
            }
            return buf.toString()
        }
    }
}
