/*
 * Holds one default Gson, built on first use and shared by the storage converters.
 */
package app.storage

import com.google.gson.Gson

private val gsonLazy = lazy { createGson() }

fun getGson(): Gson = gsonLazy.value

private fun createGson(): Gson =
    Gson()
