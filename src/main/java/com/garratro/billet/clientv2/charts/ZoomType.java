package com.garratro.billet.clientv2.charts;

/** Which directions a chart zooms in. */
public enum ZoomType {
    HORIZONTAL, VERTICAL, HORIZONTAL_AND_VERTICAL
}
