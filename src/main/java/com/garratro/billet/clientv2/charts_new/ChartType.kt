package com.garratro.billet.clientv2.charts_new

/** The kinds of chart the chart block can draw. */
enum class ChartType { PIE, BAR, LINE }
