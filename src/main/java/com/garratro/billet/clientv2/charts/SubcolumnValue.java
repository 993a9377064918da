package com.garratro.billet.clientv2.charts;

/** One part of a column. */
public class SubcolumnValue extends ChartValue {
}
