package com.garratro.billet.clientv2.charts;

/** One slice of a pie. */
public class SliceValue extends ChartValue {
}
