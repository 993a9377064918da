package com.garratro.billet.clientv2.charts_new

import android.graphics.Color

/** Hands out one color per label, the same color each time the label is asked for again. */
class LabelColorFactory {
    private val given = HashMap<String, LabelColor>()

    fun colorFor(label: String): LabelColor = given.getOrPut(label) {
        val background = palette[given.size % palette.size]
        // Dark text on light fills, white text on dark ones.
        val light = Color.red(background) * 299 + Color.green(background) * 587 + Color.blue(background) * 114 > 150_000
        LabelColor(background, if (light) Color.BLACK else Color.WHITE)
    }

    private companion object {
        val palette = intArrayOf(
            0xFF1E88E5.toInt(), 0xFFE53935.toInt(), 0xFF43A047.toInt(), 0xFFFB8C00.toInt(),
            0xFF8E24AA.toInt(), 0xFF00ACC1.toInt(), 0xFFFDD835.toInt(), 0xFF6D4C41.toInt(),
            0xFF3949AB.toInt(), 0xFFD81B60.toInt(), 0xFF7CB342.toInt(), 0xFF546E7A.toInt(),
        )
    }
}
