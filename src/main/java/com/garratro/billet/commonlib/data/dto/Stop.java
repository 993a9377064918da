/*
 * Represents a transit stop that is both an ObjectBox entity and the controller of its own Google
 * Maps markers. fromJson builds a stop from server JSON, and StopCursor stores it under
 * internalId. addMapMarker, setState, showInfoWindow and removeMapMarker manage a point marker and
 * a separate info-window marker, whose references the instance keeps. Icons come from a static
 * cache keyed by drawable resource, shared by every stop and emptied by setMarkerSize and
 * setIconRes. The info window is a view table built off screen, measured, drawn into a bitmap and
 * shown as a marker of its own.
 */
package com.garratro.billet.commonlib.data.dto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import c.j.n.d_2;

import com.garratro.billet.commonlib.App;
import com.garratro.billet.commonlib.Strings;
import com.garratro.billet.commonlib.ZIndex;
import com.garratro.billet.commonlib.conversions.Conversions;
import com.garratro.billet.commonlib.data.RouteInfo;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.objectbox.annotation.Entity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Entity
public final class Stop implements Comparable<Stop> {
    private static final int INFOWINDOW_TEXT_SIZE_SP = 14;
    private static final int MARKER_SIZE_DP = 15;
    /**
     * Pivots are fractions of icon width and height: (0.5, 0.5) is the icon's middle and (0.5, 1)
     * the middle of its bottom edge.
     */
    private static final PointF MARKER_PIVOT = new PointF(0.5f, 0.5f);
    private static final PointF IW_PIVOT = new PointF(0.5f, 1f);
    /**
     * Descriptors keyed by drawable resource id and shared by all stops; they are built at the
     * current marker size and dropped when the size or default icon changes.
     */
    private static final HashMap<Integer, BitmapDescriptor> descriptors = new HashMap<>();
    private static final int colorInfoWindow = Color.parseColor("#3AAA35");
    /**
     * Any value below 1, including the initial 0, means MARKER_SIZE_DP is used.
     */
    private static int overridedHeight = 0;
    /**
     * 0 means no override, so NORMAL stops use ZIndex.ICON_NORMAL.
     */
    private static int overridedIconRes = 0;
    /**
     * ObjectBox id assigned by StopCursor.put. It is 0 until the stop is stored and is the basis
     * of equals and hashCode.
     */
    public long internalId;
    //----- Параметры для JSON
    public String description;
    /**
     * Server id parsed from the JSON "id" string; fromJson rejects 0.
     */
    public long serverId;
    public double lat;
    public double lng;
    public String snippet;
    public long routeId;
    public int seqno;
    public float distanceToNext;
    public long routePointId;
    public String routeName;
    /**
     * Состояние остновки, см enum @see StopState
     */
    private StopState state;

    /**
     * Point marker, null until addMapMarker and after removeMapMarker; its tag refers back to this
     * stop.
     */
    private Marker mMapMarker = null;
    /**
     * Info-window marker kept apart from the point marker, null until showInfoWindow and after
     * clearInfoWindow.
     */
    private Marker mIwMarker = null;

    public Stop() {
    }

    /**
     * Used by fromJson, which fills in serverId, the route fields and state afterwards.
     */
    private Stop(String description, double lat, double lng) {
        this.description = description;
        this.lat = lat;
        this.lng = lng;
        this.snippet = null;
    }

    /**
     * Caps the result at limit characters by cutting to limit - 1 and appending an ellipsis. With
     * limit 5, "abcdefg" becomes "abcd…" and "abc" is returned unchanged. string must not be null
     * and limit must be at least 1.
     */
    private String ellipsize(String string, int limit) {
        return string.length() > limit ? (string.substring(0, limit - 1) + '\u2026') : string;
    }

    /**
     * Получение остановки из JSON
     *
     * @param routeId     Идентификатор маршрута
     * @param name        Имя точки
     * @param routePathId Идентификатор точки маршрута
     * @param seqno       Номер точки в маршруте
     * @param json        JSON
     * @return Остановка если она активна и содержит корректные координаты, иначе null
     */
    public static Stop fromJson(long routeId, long routePathId, int seqno, String name, JSONObject json) {
        try {
            // A missing "active" flag counts as active.
            if (!json.optBoolean("active", true))
                return null;

            // Long.parseLong throws NumberFormatException for a non-numeric id, and only
            // JSONException is caught below.
            long serverId = Long.parseLong(json.getString("id"));
            if (serverId == 0)
                return null;

            JSONObject jLatLon = json.optJSONObject("latlon");
            if (jLatLon == null)
                return null;

            // In this JSON, x holds latitude and y holds longitude.
            double lat = jLatLon.getDouble("x");
            double lng = jLatLon.getDouble("y");


            // Rejects a point only when both coordinates are within 1e-6 of zero, such as
            // (0.0000004, -0.0000002); a point with lat 0 and lng 30 is kept.
            if ((Math.abs(lat) < 1e-6) && (Math.abs(lng) < 1e-6)) {
                return null;
            }

            // name must not be null; it is trimmed and becomes the description shown in the info
            // window.
            Stop stop = new Stop(name.trim(), lat, lng);
            stop.serverId = serverId;
            stop.routeId = routeId;
            stop.routePointId = routePathId;
            stop.seqno = seqno;
            // No marker exists yet, so this only records NORMAL.
            stop.setState(StopState.NORMAL);
            return stop;
        } catch (JSONException e) {
            ViewUtils.logError("Error getting stop from dto");
            ViewUtils.logException(e);
        }

        return null;
    }

    /**
     * Rasterizes the resource and scales it to a square of getMarkerSize() dp converted to pixels.
     * A BitmapDrawable's own bitmap is reused. Other drawables, such as vectors, are first drawn
     * onto a new ARGB_8888 bitmap at their intrinsic size, which needs a positive intrinsic width
     * and height.
     */
    private Bitmap createIconBitmap(int iconRes) {
        Drawable drawable = ContextCompat.getDrawable(App.getContext(), iconRes);

        Bitmap bm;
        if (drawable instanceof BitmapDrawable) {
            bm = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bm = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return Bitmap.createScaledBitmap(bm,
                ViewUtils.dpToPx(App.getContext(), getMarkerSize()),
                ViewUtils.dpToPx(App.getContext(), getMarkerSize()),
                true);
    }

    /**
     * NORMAL goes through getDefaultIconRes, so an icon set by setIconRes applies; other states
     * use their own icon from the shared cache.
     */
    private MarkerOptions createMapMarkerOptions() {
        return new MarkerOptions()
                .n(MARKER_PIVOT.x, MARKER_PIVOT.y)
                .p(false)
                .icon(getDescriptor(getState() == StopState.NORMAL ? getDefaultIconRes() : getState().getIconRes()))
                .X(true)
                .m(1f)
                .Y(getState().getZIndex())
                .position(getLatLng());
    }

    public static int getMarkerSize() {
        return overridedHeight < 1 ? MARKER_SIZE_DP : overridedHeight;
    }

    public static int getDefaultIconRes() {
        return overridedIconRes == 0 ? ZIndex.ICON_NORMAL : overridedIconRes;
    }

    /**
     * Builds a TableLayout off screen. A green header shows the route name (up to 25 chars) with
     * rounded top corners, and a white row shows the description (up to 30). Then come up to three
     * route rows or one no-routes row, a pointer row and a transparent spacer. Each row is
     * measured unconstrained as it is built, and the widest sets the table width. routeId must
     * resolve in conversions, and stops must not be null.
     */
    private BitmapDescriptor createInfoWindowBitmap(Context context, Conversions conversions, List<d_2<RouteInfo, RouteDto.Travel>> stops) {

        TableLayout tableLayout = new TableLayout(context);
        tableLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tableLayout.setColumnStretchable(0, true);
        int marginAll = ViewUtils.dpToPx(context, 4);
        int cornerRadius = ViewUtils.dpToPx(context, 4);
        int marginSides = ViewUtils.dpToPx(context, 12);
        int chevronSize = ViewUtils.dpToPx(context, 16);
        int pointerWidth = ViewUtils.dpToPx(context, 32);

        GradientDrawable backgroundDrawableTop = new GradientDrawable();
        backgroundDrawableTop.setShape(GradientDrawable.RECTANGLE);
        // The eight radii pair up as top-left, top-right, bottom-right and bottom-left, so only
        // the top corners are rounded here and only the bottom ones below.
        backgroundDrawableTop.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
        backgroundDrawableTop.setColor(colorInfoWindow);

        GradientDrawable backgroundDrawableBottom = new GradientDrawable();
        backgroundDrawableBottom.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawableBottom.setCornerRadii(new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        backgroundDrawableBottom.setColor(Color.WHITE);

        TableRow tableRowHead = new TableRow(context);
        tableRowHead.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        tableRowHead.setBackground(backgroundDrawableTop);

        TextView tvHead = new TextView(context);
        tvHead.setText(ellipsize(
                conversions.getRoute(routeId).name,
                25));
        tvHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, INFOWINDOW_TEXT_SIZE_SP);
        tvHead.setTypeface(tvHead.getTypeface(), Typeface.BOLD);
        tvHead.setMaxLines(1);
        tvHead.setTextColor(Color.WHITE);
        tvHead.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        tvHead.setPadding(marginSides, marginAll, marginSides, marginAll);


        // Measuring before the view joins the table gives its natural width; Math.max with 0 keeps
        // the running width non-negative.
        int maxWidth = Math.max(0, measureWidth(tvHead));

        tableRowHead.addView(tvHead);
        tableLayout.addView(tableRowHead);

        TableRow tableRowTitle = new TableRow(context);
        tableRowTitle.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        tableRowTitle.setBackgroundColor(Color.WHITE);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(ellipsize(description, 30));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, INFOWINDOW_TEXT_SIZE_SP);
        tvTitle.setMaxLines(1);
        tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        tvTitle.setPadding(marginSides, marginAll, marginSides, marginAll);

        maxWidth = Math.max(maxWidth, measureWidth(tvTitle));

        tableRowTitle.addView(tvTitle);
        tableLayout.addView(tableRowTitle);

        if (stops.size() > 0)
            for (int i = 0; i < stops.size() && i < 3; i++) {
                d_2<RouteInfo, RouteDto.Travel> st = stops.get(i);

                TableRow tableRow = new TableRow(context);
                tableRow.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
                // Only the last row shown gets the bottom-rounded background. With five routes,
                // rows 0 and 1 are white and row 2 is rounded; with two routes, row 0 is white and
                // row 1 is rounded.
                if (i < 2 && i < stops.size() - 1) {
                    tableRow.setBackgroundColor(Color.WHITE);
                } else {
                    tableRow.setBackground(backgroundDrawableBottom);
                }

                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                linearLayout.setPadding(marginSides, marginAll, marginSides, marginAll);
                linearLayout.setLayoutParams(params);

                TextView tv = new TextView(context);
                tv.setText(ellipsize(st.a.getTitle(), 20));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, INFOWINDOW_TEXT_SIZE_SP);
                tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
                tv.setMaxLines(1);
                tv.setTextColor(colorInfoWindow);
                tv.setLayoutParams(new LinearLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                linearLayout.addView(tv);

                ImageView imageView = new ImageView(context);
                imageView.setImageResource(ZIndex.ICON_CHEVRON);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(chevronSize, chevronSize));
                ((LinearLayout.LayoutParams) imageView.getLayoutParams()).setMargins(marginSides, 0, marginSides, 0);
                linearLayout.addView(imageView);

                // The travel time is rounded to the nearest whole number, so 4.5 becomes 5, and
                // then formatted with TRAVEL_TIME_FORMAT.
                int timeInMinutes = Math.round(st.b.getTime());
                String textInTv = context.getString(Strings.TRAVEL_TIME_FORMAT, timeInMinutes);

                TextView tv1 = new TextView(context);
                tv1.setText(textInTv);
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, INFOWINDOW_TEXT_SIZE_SP);
                tv1.setMaxLines(1);
                tv1.setTextColor(Color.DKGRAY);
                tv1.setLayoutParams(new LinearLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                linearLayout.addView(tv1);
                // The whole LinearLayout is measured, so the text, the chevron and its margins all
                // count toward the width.
                maxWidth = Math.max(maxWidth, measureWidth(linearLayout));
                tableRow.addView(linearLayout);
                tableLayout.addView(tableRow);

            }
        else {
            TableRow tableRow = new TableRow(context);
            tableRow.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tableRow.setBackground(backgroundDrawableBottom);

            TextView tv1 = new TextView(context);
            tv1.setText(ellipsize(context.getString(Strings.NO_ROUTES), 30));
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, INFOWINDOW_TEXT_SIZE_SP);
            tv1.setMaxLines(1);
            tv1.setTextColor(Color.DKGRAY);
            tv1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            tv1.setPadding(marginSides, marginAll, marginSides, marginAll);
            maxWidth = Math.max(maxWidth, measureWidth(tv1));
            tableRow.addView(tv1);
            tableLayout.addView(tableRow);
        }

        // Pointer image, 32 dp wide and 16 dp tall, centered horizontally under the rows.
        TableRow imageViewRow = new TableRow(context);
        imageViewRow.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(ZIndex.ICON_POINTER);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        TableRow.LayoutParams chevronButtonParams = new TableRow.LayoutParams(pointerWidth, chevronSize);
        chevronButtonParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(chevronButtonParams);
        imageViewRow.addView(imageView);
        tableLayout.addView(imageViewRow);

        int diameter = ViewUtils.dpToPx(context, 7);

        // A 7 dp square view with no background, leaving transparent space below the pointer in
        // the bitmap.
        TableRow emptyTableRow = new TableRow(context);
        emptyTableRow.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        View dotView = new View(context);
        TableRow.LayoutParams dotParams = new TableRow.LayoutParams(diameter, diameter);
        dotView.setLayoutParams(dotParams);
        emptyTableRow.addView(dotView);

        tableLayout.addView(emptyTableRow);

        int width = maxWidth;
        // EXACTLY at the widest row's width forces every row to that width, with column 0
        // stretched to fill it; the height is left free.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        tableLayout.measure(widthSpec, heightSpec);

        int measuredWidth = tableLayout.getMeasuredWidth();
        int measuredHeight = tableLayout.getMeasuredHeight();
        // layout has to follow measure so the views have positions before draw paints them into
        // the bitmap.
        tableLayout.layout(0, 0, measuredWidth, measuredHeight);

        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        tableLayout.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * UNSPECIFIED in both dimensions lets the view report its full natural width without any
     * parent limit.
     */
    private int measureWidth(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }


    /**
     * Устанавливает размер маркера на карте
     *
     * @param h Высота в dp
     */
    public static void setMarkerSize(int h) {
        overridedHeight = h;
        // The cache is emptied so icons are rebuilt at the new size on next use. Markers already
        // on the map keep their current icons until their icon is set again.
        descriptors.clear();
    }

    /**
     * Устанавливает пользовательскую иконку для обычной остановки
     *
     * @param icon Ресурс иконки
     */
    public static void setIconRes(int icon) {
        overridedIconRes = icon;
        // Emptying the cache makes every icon be rebuilt on next use. Markers already shown keep
        // their icons until setState changes them.
        descriptors.clear();
    }

    /**
     * Удаляет информационное боковое окно
     */
    public void clearInfoWindow() {
        if (mIwMarker != null) {
            // Clearing the tag means the marker no longer refers to this stop, and nulling the
            // field lets a later showInfoWindow add a fresh one.
            mIwMarker.setTag(null);
            mIwMarker.b();
            mIwMarker = null;
        }
    }

    /**
     * Устанавливает состояние точки остановки
     *
     * @param state {@link StopState состояние}
     */
    public void setState(StopState state) {
        // Does nothing when the state is unchanged. Without a marker, it only records the state
        // for addMapMarker to use.
        if (this.state != state) {
            this.state = state;
            if (mMapMarker != null) {
                // NORMAL goes through getDefaultIconRes, so a custom icon from setIconRes is
                // respected.
                mMapMarker.setIcon(getDescriptor(state == StopState.NORMAL ? getDefaultIconRes() : state.getIconRes()));
                mMapMarker.h(this.state.getZIndex());
            }
        }
    }

    /**
     * Показывает информационное боковое окно
     *
     * @param map           Экземпляр гугл-карты
     * @param context       Контекст вызова
     * @param conversions   Данные конвертации
     * @param travelRouutes Маршруты отсюда
     */
    public void showInfoWindow(GoogleMap map, Context context, Conversions conversions, List<d_2<RouteInfo, RouteDto.Travel>> travelRouutes) {

        // The first call adds the info-window marker and tags it with this stop. Later calls keep
        // that marker and only replace its bitmap, which is rebuilt on every call.
        if (mIwMarker == null) {
            mIwMarker = map.addMarker(new MarkerOptions()
                    .n(IW_PIVOT.x, IW_PIVOT.y)
                    .p(false)
                    .icon(createInfoWindowBitmap(context, conversions, travelRouutes))
                    .X(true)
                    .m(1f)
                    .Y(99)
                    .position(getLatLng()));
            mIwMarker.setTag(this);
        } else {
            mIwMarker.setIcon(createInfoWindowBitmap(context, conversions, travelRouutes));
        }
    }

    /**
     * Доабвление точки на карту
     */
    public void addMapMarker(GoogleMap map) {
        // Does nothing while a marker is held, so repeated calls leave one marker. Its icon and
        // position come from the current state and coordinates.
        if (mMapMarker == null) {
            mMapMarker = map.addMarker(createMapMarkerOptions());
            mMapMarker.setTag(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Stops not yet stored all have internalId 0 and are therefore equal to each other.
        return obj instanceof Stop && (internalId == ((Stop) obj).internalId);
    }

    @Override
    public int compareTo(Stop o) {
        return Integer.compare(seqno, o.seqno);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does, consistent with
        // equals.
        return (int) (internalId ^ (internalId >>> 32));
    }

    /**
     * Builds the descriptor on the first request for a resource and reuses it from the static
     * cache afterwards.
     */
    public synchronized BitmapDescriptor getDescriptor(int iconRes) {
        if (descriptors.get(iconRes) == null) {
            descriptors.put(iconRes, BitmapDescriptorFactory.fromBitmap(createIconBitmap(iconRes)));
        }
        return descriptors.get(iconRes);
    }

    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    @Override
    public String toString() {
        return "Stop: " + description;
    }

    public StopState getState() {
        // Stops made with the public constructor start with a null state, which reads as NORMAL.
        return state == null ? StopState.NORMAL : state;
    }

    public void removeMapMarker() {
        if (mMapMarker != null) {
            mMapMarker.setTag(null);
            mMapMarker.b();
            mMapMarker = null;

        }
        // The info window is removed too, so removing a stop from the map leaves neither marker
        // behind.
        clearInfoWindow();
    }

    /**
     * Состояние маркера остановки: иконка и z-index
     */
    public enum StopState {
        NORMAL(ZIndex.ICON_NORMAL, 0),
        PATH_START(ZIndex.ICON_PATH_START, .1f),
        PATH_END(ZIndex.ICON_PATH_END, .2f),
        SELECTED(ZIndex.ICON_SELECTED, .3f);


        private final float zIndex;
        private final int iconRes;

        /**
         * The constructor takes the icon first and the z-index second.
         */
        StopState(int iconRes, float zIndex) {
            this.zIndex = zIndex;
            this.iconRes = iconRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public float getZIndex() {
            return zIndex;
        }
    }
}
