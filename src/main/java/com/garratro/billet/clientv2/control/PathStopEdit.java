/*
 * Combines a stop marker, an auto-complete text field and a clear button into one row for choosing
 * a path stop from a Conversions data set. setValues loads the stops into StopAdapter. Picking a
 * suggestion goes through setStop, which gives the chosen Stop a path state, shows the coloured
 * marker and notifies the StopSelectListener. The internalChange flag links setStop to the
 * TextWatcher: it is set just before each programmatic setText so the watcher skips that one
 * change, while any other edit drops the current selection and hides the marker. The path type
 * from the layout attribute picks both the marker images and the state given to selected stops.
 */
package com.garratro.billet.clientv2.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garratro.billet.clientv2.StyleIds;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.data.dto.Stop;
import com.garratro.billet.commonlib.transport.Conversions;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.saptco.android.afc.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/***
 * Редактор Т пути.
 */
public class PathStopEdit extends LinearLayout {
    private final ImageView markerView;
    private final AutoCompleteTextView textInput;
    /**
     * True only between a programmatic setText and the watcher's next afterTextChanged, which
     * resets it; if it stayed true, the next user edit would keep a stale selection.
     */
    private boolean internalChange = false;
    /**
     * Display labels keyed by Stop.internalId, filled by setValues only for stops whose
     * description is shared with another stop.
     */
    private final Map<Long, String> labels = new HashMap<>();
    /**
     * Read from the first attribute of StyleIds.PathStopEdit. 1 selects the A markers, 2 the B
     * markers and anything else the normal markers, while any value other than 1 makes selected
     * stops PATH_END.
     */
    private int pathType;
    private StopSelectListener editListener;
    private Stop selectedStop;
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item comes from the adapter's current, possibly filtered list, so position
            // indexes the shown suggestions, not the full stop list.
            Stop stop = (Stop) textInput.getAdapter().getItem(position);
            // setStop toggles: clicking the stop that is already selected clears it, yet the
            // listener below is still told about that stop.
            setStop(stop);
            if (editListener != null)
                editListener.onStopSelected(stop);
        }
    };

    public PathStopEdit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PathStopEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        final int ICON_SIZE = ViewUtils.dpToPx(context, 24);
        final int PADDING = ViewUtils.dpToPx(context, 4);
        FrameLayout iconLayout = new FrameLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(PADDING, PADDING, PADDING, PADDING);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        iconLayout.setLayoutParams(layoutParams);

        // Both icons share one FrameLayout slot. The grey one stays underneath, and the marker,
        // starting invisible and fully transparent, fades in over it on selection.
        final ImageView unSelectedView = new ImageView(context);
        markerView = new ImageView(context);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(ICON_SIZE, ICON_SIZE);
        unSelectedView.setLayoutParams(iconParams);
        markerView.setLayoutParams(iconParams);
        unSelectedView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        markerView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        markerView.setVisibility(INVISIBLE);
        markerView.setAlpha(0f);

        // Without attributes, pathType stays 0 and neither icon gets an image.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, StyleIds.PathStopEdit);
            pathType = attributes.getInt(0, 0);
            switch (pathType) {
                case 1:
                    unSelectedView.setImageResource(R.mipmap.marker_stop_a_grey);
                    markerView.setImageResource(R.mipmap.marker_stop_a);
                    break;
                case 2:
                    unSelectedView.setImageResource(R.mipmap.marker_stop_b_grey);
                    markerView.setImageResource(R.mipmap.marker_stop_b);
                    break;
                default:
                    unSelectedView.setImageResource(R.mipmap.marker_stop_normal);
                    markerView.setImageResource(R.mipmap.marker_stop_selected);
                    break;
            }
            attributes.recycle();
        }
        iconLayout.addView(unSelectedView);
        iconLayout.addView(markerView);
        addView(iconLayout);

        // Zero width with weight 1 lets the text field take all the space left between the icon
        // and the clear button.
        layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = PADDING;
        layoutParams.rightMargin = PADDING;
        layoutParams.weight = 1f;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textInput = new AutoCompleteTextView(context);
        textInput.setLayoutParams(layoutParams);
        textInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textInput.setMaxLines(1);
        textInput.setLines(1);
        textInput.setSingleLine(true);
        textInput.setThreshold(3);
        // Listeners are skipped in the layout editor, where the view is only drawn.
        if (!isInEditMode()) {
            textInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    ViewUtils.logDebug("afterTextChanged, internal: " + internalChange);
                    if (internalChange) {
                        internalChange = false;
                        return;
                    }
                    // An edit not flagged as internal means the text no longer names the selected
                    // stop, so its state returns to NORMAL and the marker fades out.
                    if (selectedStop != null) {
                        selectedStop.setState(Stop.StopState.NORMAL);
                        selectedStop = null;
                        ViewUtils.animateVisibility(markerView, INVISIBLE);
                    }
                }
            });

            textInput.setOnItemClickListener(itemClickListener);
        }
        addView(textInput);

        final int BUTTON_SIZE = ViewUtils.dpToPx(context, 32);
        layoutParams = new LayoutParams(BUTTON_SIZE, BUTTON_SIZE);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        ImageButtonAccent clearButton = new ImageButtonAccent(context);
        clearButton.setImageResource(R.drawable.ic_close_black_24dp);
        clearButton.setPadding(PADDING, PADDING, PADDING, PADDING);
        clearButton.setLayoutParams(layoutParams);
        if (!isInEditMode())
            clearButton.setOnClickListener(this::clearInput);
        addView(clearButton);
    }

    private void clearInput(View view) {
        // Leaving the flag false makes the watcher treat the clearing as a user edit. That drops
        // the selection and hides the marker without calling the listener.
        internalChange = false;
        textInput.setText("");
    }

    public Stop getStop() {
        return selectedStop;
    }

    public String getText() {
        return textInput.getText().toString();
    }

    public void setOnEditListener(StopSelectListener listener) {
        this.editListener = listener;
    }

    /**
     * Four cases. With a selection, null clears text, state and marker; a different stop replaces
     * text and states while the marker stays visible; the same stop again deselects by recursing
     * with null. With no selection, a stop becomes selected and the marker fades in, and null does
     * nothing.
     */
    public void setStop(Stop stop) {
        if (selectedStop != null) {
            if (stop == null) {
                // Set before setText so the watcher ignores this change instead of running its own
                // clearing on top of this branch.
                internalChange = true;
                textInput.setText("");
                selectedStop.setState(Stop.StopState.NORMAL);
                selectedStop = null;
                ViewUtils.animateVisibility(markerView, INVISIBLE);
            } else if (!selectedStop.equals(stop)) {
                internalChange = true;
                textInput.setText(stop.description);
                selectedStop.setState(Stop.StopState.NORMAL);
                stop.setState(pathType == 1 ? Stop.StopState.PATH_START : Stop.StopState.PATH_END);
                selectedStop = stop;
            } else {
                setStop(null);
                return;
            }
        } else if (stop != null) {
            selectedStop = stop;
            internalChange = true;
            textInput.setText(stop.description);
            selectedStop.setState(pathType == 1 ? Stop.StopState.PATH_START : Stop.StopState.PATH_END);
            ViewUtils.animateVisibility(markerView, VISIBLE);
        }
    }

    public void setValues(Conversions dto) {
        Map<String, Stop> stops = new HashMap<>();
        // Cleared first so labels from an earlier data set don't apply to new stops with the same
        // internalId.
        labels.clear();
        Set<Stop> stopSet = dto.getStops();
        for (Stop stop : stopSet) {
            // The map keeps the first stop seen per description, and each later duplicate relabels
            // that first stop and itself with their route names. For example, two "Central" stops
            // on routes "10" and "20" show as "Central 10" and "Central 20".
            if (!stops.containsKey(stop.description)) {
                stops.put(stop.description, stop);
            } else {
                // duplicate
                Stop previos = stops.get(stop.description);
                labels.put(previos.internalId, previos.description + " " + dto.getRoute(previos.routeId).name);
                labels.put(stop.internalId, stop.description + " " + dto.getRoute(stop.routeId).name);
            }
        }
        List<Stop> items = new ArrayList<>(stopSet);
        // String.compareTo orders by character code, so case matters: "Zoo" sorts before
        // "airport".
        Collections.sort(items, (o1, o2) -> o1.description.compareTo(o2.description));
        StopAdapter adapter = new StopAdapter(getContext(), items);
        textInput.setAdapter(adapter);
        // Clears any previous selection and its text, since that stop may not be in the new list.
        setStop(null);
    }

    public interface StopSelectListener {
        void onStopSelected(Stop stop);
    }

    private class StopAdapter extends ArrayAdapter<Stop> {
        /**
         * The full sorted list that every filtering pass searches, whatever subset is currently
         * shown.
         */
        private final List<Stop> items;
        private StopFilter filter;

        public StopAdapter(Context context, List<Stop> stopSet) {
            // This constructor gives ArrayAdapter its own backing list, so clear() in
            // publishResults never empties items.
            super(context, android.R.layout.simple_list_item_1, android.R.id.text1);
            this.items = stopSet;
            addAll(stopSet);
        }

        @Override
        public Filter getFilter() {
            if (filter == null) {
                filter = new StopFilter();
            }
            return filter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
            }
            TextView textView = convertView.findViewById(android.R.id.text1);
            Stop stop = getItem(position);
            // Stops with a shared description show their route-qualified label; all others show
            // the plain description.
            CharSequence text = labels.containsKey(stop.internalId) ? labels.get(stop.internalId) : stop.description;
            textView.setText(text);
            return convertView;
        }

        private class StopFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint returns the full list. Otherwise the match is a
                // case-insensitive substring test on description only, so typing a route name
                // can't narrow down duplicates.
                if (constraint == null) {
                    results.values = items;
                    results.count = items.size();
                    return results;
                }
                List<Stop> result = new LinkedList<>();
                String filter = constraint.toString().toLowerCase();
                for (Stop stop : items) {
                    if (stop.description.toLowerCase().contains(filter))
                        result.add(stop);
                }
                results.values = result;
                results.count = result.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                clear();
                // Null values are skipped, which leaves the list empty after clear().
                if (results.values != null)
                    addAll((List<Stop>) results.values);
            }
        }
    }
}
