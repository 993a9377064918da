/*
 * A seating layout: a base price, its sectors and an overall size. Each sector is a list of
 * points, and hit testing uses the axis-aligned bounding box of those points.
 */
package com.garratro.billet.clientv2.events;

import android.graphics.Rect;

import androidx.annotation.Keep;

import java.util.List;

@Keep
class DemoSectors {
    double basePrice;
    List<Sector> sectors;
    String type;
    String bitmap;
    Point size;

    @Keep
    static class Point {
        int x;
        int y;
        int seq;
    }

    @Keep
    static class Sector {
        long id;
        String name;
        String color;
        double priceChange;
        boolean selectable;
        List<Point> points;

        /**
         * For points (2,3) and (10,1) this gives left 2, top 1, right 10, bottom 3. With no points
         * it gives an empty 0,0,0,0 rect.
         */
        Rect area() {
            Rect r = new Rect(0, 0, 0, 0);
            if (points != null && points.size() != 0) {
                r.top = Integer.MAX_VALUE;
                r.left = Integer.MAX_VALUE;
                for (Point point : points) {
                    r.left = Math.min(point.x, r.left);
                    r.top = Math.min(point.y, r.top);
                    r.right = Math.max(r.right, point.x);
                    r.bottom = Math.max(r.bottom, point.y);
                }
            }
            return r;
        }

        /**
         * The edges are inclusive. The test covers the whole bounding box, not the shape traced by
         * the points.
         */
        boolean isInside(int x, int y) {
            Rect r = area();
            return (x >= r.left && x <= r.right && y >= r.top && y <= r.bottom);
        }
    }
}
