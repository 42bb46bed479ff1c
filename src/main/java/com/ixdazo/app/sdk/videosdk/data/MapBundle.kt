/*
 * Holds either a Bundle or a string-keyed map and converts it to the other form on demand,
 * building a new copy on each call. Only the field passed to the constructor is set, so each
 * public accessor checks isInitialized to decide between returning that field and converting.
 */
package com.ixdazo.app.sdk.videosdk.data

import android.os.Bundle

/**
 * Holds either a [Map] or a [Bundle] and converts it to the other form.
 */
class MapBundle private constructor() {
    private lateinit var bundle:Bundle
    private lateinit var map:Map<String,Any>
    private constructor(bundle:Bundle) : this(){
        this.bundle = bundle
    }
    private constructor(map: Map<String,Any>) : this(){
        this.map = map
    }

    private fun asBundle(map: Map<String,Any>):Bundle{
        val bundle = Bundle()
        for(entry in map.entries) {
            // Values are stored as their toString text, so a Bundle built from a map holds only
            // strings.
            bundle.putString(entry.key,entry.value.toString())
        }
        return bundle
    }

    private fun asMap(bundle:Bundle):Map<String,String>{
        val map = mutableMapOf<String,String>()
        for (k in bundle.keySet()) {
            map[k] = bundle.get(k).toString()
        }
        return map
    }

    fun asBundle():Bundle{
        return if (this::bundle.isInitialized) bundle else asBundle(map)
    }

    fun asMap():Map<String,Any>{
        return if (this::map.isInitialized) map else asMap(bundle)
    }


    companion object{
        @JvmStatic
        fun create(bundle: Bundle) = MapBundle(bundle)
        @JvmStatic
        fun create(map: Map<String,Any>) = MapBundle(map)
    }
}
