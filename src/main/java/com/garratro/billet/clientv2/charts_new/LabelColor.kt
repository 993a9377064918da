package com.garratro.billet.clientv2.charts_new

/** The colors of one chart group: its fill and the text drawn on it. */
data class LabelColor(val backgroundColor: Int, val textColor: Int) {
    companion object LabelColorCompanion
}
