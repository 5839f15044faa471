package com.jalvevel.ecards.logick

/**
 * FileLoader's in-memory cache of downloaded bytes, keyed by the URI string.
 */
class MyCache {

    private val mFiles = HashMap<String, ByteArray>()

    fun get(strUri: String): ByteArray? = synchronized(mFiles) { mFiles[strUri] }

    fun put(strUri: String, data: ByteArray) {
        synchronized(mFiles) { mFiles[strUri] = data }
    }
}
