/*
 * Wraps the lines of one chart; a null list becomes an empty one, and a given list is stored
 * without copying.
 */
package com.garratro.billet.clientv2.charts;

import java.util.ArrayList;
import java.util.List;

/** Lines over shared x positions. */
public class LineChartData extends AbstractChartData {
    private final List<Line> lines;

    public LineChartData(List<Line> lines) {
        this.lines = lines == null ? new ArrayList<>() : lines;
    }

    public List<Line> getLines() {
        return lines;
    }
}
