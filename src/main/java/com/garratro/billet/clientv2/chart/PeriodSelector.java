/*
 * Provides a date-range picker: a previous and a next chevron on either side of a row of five
 * period tabs (year, quarter, month, week, day) with a label underneath. The range is held in two
 * shared Calendars plus the current period type; choosing a tab or calling setDate snaps the range
 * to that period through clampDates, and the chevrons shift it by one period. Every range change
 * ends in updateLabel, which rewrites the label and, when a listener is set, hands it a new
 * PeriodSelection snapshot. restoreRange applies a saved range with the listener detached, so no
 * callback fires. In the layout editor, fixed colors are used and no click listeners are attached
 * to the tabs or chevrons.
 */
package com.garratro.billet.clientv2.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garratro.billet.clientv2.chart.model.PeriodType;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.AmountFormatter;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.saptco.android.afc.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class PeriodSelector extends LinearLayout {

    /**
     * Called from updateLabel after each range change, with a snapshot built at that moment.
     */
    public interface PeriodChangeListener {
        void onPeriodChanged(PeriodSelection newPeriod);
    }

    /**
     * Starts as DAY in the constructor only so that the following setPeriod(YEAR) sees a change
     * and runs the clamping.
     */
    private PeriodType periodType;
    private final LinearLayout periodsLayout;
    private final TextView labelView;
    private final ImageView previousButton;
    private final ImageView nextButton;
    /**
     * Taken from AppSettings at runtime; the layout editor has no settings, so literal colors are
     * used there.
     */
    private final int normalTextColor, selectedTextColor, normalBackgroundColor, selectedBackgroundColor;
    /**
     * First and last day of the range, both inclusive; their time of day is trimmed only when a
     * PeriodSelection is built.
     */
    private final Calendar startCalendar;
    private final Calendar endCalendar;
    /**
     * Tracks whether the chevrons have listeners, so setNavigationEnabled can skip calls that
     * change nothing.
     */
    private boolean navigationEnabled;

    private PeriodChangeListener periodChangeListener;

    /**
     * Inner class that reads the outer calendars when it is constructed; later navigation does not
     * alter a snapshot already handed out.
     */
    public class PeriodSelection {

        private final Date startDate, endDate;
        private final PeriodType periodType;

        private PeriodSelection() {
            startDate = ViewUtils.startOfDay(startCalendar.getTime(), true);
            endDate = ViewUtils.startOfDay(endCalendar.getTime(), false);
            // valueOf on the constant's own name yields that same constant, so this equals the
            // selector's current period.
            periodType = Enum.valueOf(PeriodType.class, PeriodSelector.this.periodType.name());
        }

        public Date getStart() {
            return startDate;
        }

        public Date getEnd() {
            return endDate;
        }

        public PeriodType getPeriodType() {
            return periodType;
        }

    }

    /**
     * Two-argument form used when the view is inflated from XML.
     */
    public PeriodSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeriodSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.TOP);

        LinearLayout.LayoutParams params;
        LinearLayout.LayoutParams sidebuttonParams;
        navigationEnabled = true;

        if (isInEditMode()) {
            normalTextColor = Color.parseColor("#6F6F6F");
            selectedTextColor = Color.parseColor("#175EAA");
            normalBackgroundColor = Color.parseColor("#FFFFFF");
            selectedBackgroundColor = Color.parseColor("#C3D7E9");
        } else {
            normalTextColor = AppSettings.getInstance().getTextColor();
            selectedTextColor = Color.WHITE;
            normalBackgroundColor = Color.WHITE;
            selectedBackgroundColor = AppSettings.getInstance().getTextColor();
        }

        // 8 dp padding inside 40 dp square chevron buttons.
        int padding = ViewUtils.dpToPx(context, 8);
        int sidebuttonSize = ViewUtils.dpToPx(context, 40);
        sidebuttonParams = new LayoutParams(sidebuttonSize, sidebuttonSize);

        previousButton = new ImageButton(context);
        previousButton.setPadding(padding, padding, padding, padding);
        previousButton.setLayoutParams(sidebuttonParams);
        previousButton.setBackground(createPressedBackground(AppSettings.getInstance().getAccentColor()));
        previousButton.setColorFilter(AppSettings.getInstance().getAccentColor());
        previousButton.setImageResource(R.drawable.ic_chevron_left_black_24dp);
        addView(previousButton);

        // Zero width with weight 1 makes the centre column take all width left between the two
        // chevrons.
        params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(VERTICAL);
        center.setLayoutParams(params);
        center.setGravity(Gravity.TOP);

        LinearLayout.LayoutParams periodParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        periodsLayout = new LinearLayout(context);
        periodsLayout.setLayoutParams(periodParams);
        periodsLayout.setOrientation(HORIZONTAL);
        // Tabs run from YEAR on the left to DAY on the right; each is tagged with its PeriodType,
        // which findTabView and onPeriodClicked rely on.
        periodsLayout.addView(createTabView(context, PeriodType.YEAR));
        periodsLayout.addView(createTabView(context, PeriodType.QUARTER));
        periodsLayout.addView(createTabView(context, PeriodType.MONTH));
        periodsLayout.addView(createTabView(context, PeriodType.WEEK));
        periodsLayout.addView(createTabView(context, PeriodType.DAY));
        center.addView(periodsLayout);

        LinearLayout.LayoutParams labelParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        labelView = new TextView(context);
        labelView.setLayoutParams(labelParams);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        labelView.setTextColor(AppSettings.getInstance().getTextColor());
        labelView.setGravity(Gravity.CENTER);
        labelView.setTypeface(labelView.getTypeface(), Typeface.BOLD);
        if (isInEditMode()) {
            labelView.setText((new Date()).toString());
        }
        center.addView(labelView);
        addView(center);

        LinearLayout.LayoutParams nextButtonParams = new LayoutParams(sidebuttonSize, sidebuttonSize);
        nextButton = new ImageButton(context);
        nextButton.setPadding(padding, padding, padding, padding);
        nextButton.setLayoutParams(nextButtonParams);
        nextButton.setBackground(createPressedBackground(AppSettings.getInstance().getAccentColor()));
        nextButton.setColorFilter(AppSettings.getInstance().getAccentColor());
        nextButton.setImageResource(R.drawable.ic_chevron_right_black_24dp);
        addView(nextButton);

        // Both calendars start at the current moment; setPeriod then snaps them to the current
        // year. They must exist before this call because clampDates uses them, and no listener is
        // set yet, so no callback fires.
        periodType = PeriodType.DAY;
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        setPeriod(PeriodType.YEAR);

        if (!isInEditMode()) {
            previousButton.setOnClickListener((v) -> movePrevious(v));
            nextButton.setOnClickListener((v) -> moveNext(v));
        }
    }

    /**
     * Matches tags by identity, which works because enum constants are unique; a null type or a
     * missing tab gives null.
     */
    private TextView findTabView(PeriodType periodType) {
        for (int i = 0; i < periodsLayout.getChildCount(); ++i) {
            if (periodsLayout.getChildAt(i).getTag() != null
                    && periodsLayout.getChildAt(i).getTag() == periodType) {
                return ((TextView) periodsLayout.getChildAt(i));
            }
        }
        return null;
    }

    /**
     * Pressed state shows the color at alpha 45 of 255 and fades out over 250 ms; every other
     * state is transparent.
     */
    private StateListDrawable createPressedBackground(int color) {
        final StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.setExitFadeDuration(250);
        stateListDrawable.setAlpha(45);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color));
        stateListDrawable.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        return stateListDrawable;
    }

    /**
     * Width 0 with weight 1 overrides MATCH_PARENT, so the five tabs split the row equally.
     * periodClickListener is already set here because field initializers run before the
     * constructor body.
     */
    private TextView createTabView(Context context, PeriodType periodType) {
        int padding = ViewUtils.dpToPx(context, 6);
        LinearLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.width = 0;
        params.weight = 1;
        TextView tabView = new TextView(context);
        tabView.setLayoutParams(params);
        tabView.setPadding(padding, padding, padding, padding);
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextColor(normalTextColor);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tabView.setBackgroundColor(normalBackgroundColor);
        tabView.setTag(periodType);
        tabView.setText(context.getString(periodType.getLabelRes()));
        if (!isInEditMode()) {
            tabView.setOnClickListener(periodClickListener);
        }
        return tabView;
    }

    /**
     * Returns the zero-based index of the last month of the calendar's quarter: May (4) gives 5
     * (June); months 9 to 11 fall to the default and give 11.
     */
    private int quarterEndMonth(Calendar calendar) {
        int month;
        switch (calendar.get(Calendar.MONTH)) {
            case 0:
            case 1:
            case 2:
                month = 2;
                break;

            case 3:
            case 4:
            case 5:
                month = 5;
                break;

            case 6:
            case 7:
            case 8:
                month = 8;
                break;

            default:
                month = 11;
                break;
        }
        return month;
    }

    /**
     * Moves the range one period back and refreshes the label; the clicked view is not used.
     */
    private void movePrevious(View view) {
        if (periodType == null) throw new RuntimeException("Invalid period: null");
        switch (periodType) {
            // Start and end were pinned by clampDates to the first and last day of a year, so
            // shifting both by a year keeps them aligned.
            case YEAR:
                endCalendar.add(Calendar.YEAR, -1);
                startCalendar.add(Calendar.YEAR, -1);
                break;

            // Trace: start on 1 April gives end 1 April, then 31 March; start becomes 31 January,
            // then 1 January.
            case QUARTER:
                endCalendar.setTime(startCalendar.getTime());
                endCalendar.set(Calendar.DAY_OF_MONTH, 1);
                endCalendar.add(Calendar.DAY_OF_MONTH, -1);
                startCalendar.setTime(endCalendar.getTime());
                startCalendar.add(Calendar.MONTH, -2);
                startCalendar.set(Calendar.DAY_OF_MONTH, 1);
                break;

            // Trace: end on 31 March goes to 1 March, then the last day of February; start becomes
            // 1 February.
            case MONTH:
                endCalendar.set(Calendar.DAY_OF_MONTH, 1);
                endCalendar.add(Calendar.DAY_OF_MONTH, -1);
                startCalendar.setTime(endCalendar.getTime());
                startCalendar.set(Calendar.DAY_OF_MONTH, 1);
                break;

            // Trace: start on a Monday gives end on the Sunday before it and start on the Monday
            // six days earlier, seven days inclusive.
            case WEEK:
                endCalendar.setTime(startCalendar.getTime());
                endCalendar.add(Calendar.DAY_OF_MONTH, -1);
                startCalendar.setTime(endCalendar.getTime());
                startCalendar.add(Calendar.DAY_OF_MONTH, -6);
                break;

            case DAY:
                endCalendar.add(Calendar.DAY_OF_MONTH, -1);
                startCalendar.add(Calendar.DAY_OF_MONTH, -1);
                break;

            default:
                throw new RuntimeException("Invalid period: " + periodType.name());
        }
        updateLabel();
    }

    /**
     * Moves the range one period forward; unlike clampDates it does not stop at the current
     * period.
     */
    private void moveNext(View view) {
        if (periodType == null) throw new RuntimeException("Invalid period: null");
        switch (periodType) {
            case YEAR:
                endCalendar.add(Calendar.YEAR, +1);
                startCalendar.add(Calendar.YEAR, +1);
                break;

            // Four months are added because stepping back from the first of the month lands one
            // month earlier: end on 31 March becomes 31 July, 1 July, then 30 June; start becomes
            // 30 April, then 1 April.
            case QUARTER:
                endCalendar.add(Calendar.MONTH, 4);
                endCalendar.set(Calendar.DAY_OF_MONTH, 1);
                endCalendar.add(Calendar.DAY_OF_MONTH, -1);
                startCalendar.setTime(endCalendar.getTime());
                startCalendar.add(Calendar.MONTH, -2);
                startCalendar.set(Calendar.DAY_OF_MONTH, 1);
                break;

            // Same idea with two months: end on 31 January becomes 31 March, 1 March, then the
            // last day of February; start becomes 1 February.
            case MONTH:
                endCalendar.add(Calendar.MONTH, 2);
                endCalendar.set(Calendar.DAY_OF_MONTH, 1);
                endCalendar.add(Calendar.DAY_OF_MONTH, -1);
                startCalendar.setTime(endCalendar.getTime());
                startCalendar.set(Calendar.DAY_OF_MONTH, 1);
                break;

            // The new week starts the day after the old end and ends six days later.
            case WEEK:
                startCalendar.setTime(endCalendar.getTime());
                startCalendar.add(Calendar.DAY_OF_MONTH, 1);
                endCalendar.setTime(startCalendar.getTime());
                endCalendar.add(Calendar.DAY_OF_MONTH, 6);
                break;

            case DAY:
                endCalendar.add(Calendar.DAY_OF_MONTH, 1);
                startCalendar.add(Calendar.DAY_OF_MONTH, 1);
                break;

            default:
                throw new RuntimeException("Invalid period: " + periodType.name());
        }
        updateLabel();
    }

    /**
     * The tag is the PeriodType set in createTabView.
     */
    private void onPeriodClicked(View view) {
        setPeriod((PeriodType) view.getTag());
    }

    // Aligns the range to the bounds of the selected period; a range that starts
    // in the future is moved back to the current period.
    private void clampDates() {
        if (periodType == null) throw new RuntimeException("Invalid period: null");
        switch (periodType) {
            case YEAR:
                // End goes to 31 December of its year, start to 1 January of its year; setting
                // December or January first cannot overflow, because both have 31 days.
                endCalendar.set(Calendar.MONTH, 11);
                endCalendar.set(Calendar.DAY_OF_MONTH, 31);
                startCalendar.set(Calendar.MONTH, 0);
                startCalendar.set(Calendar.DAY_OF_MONTH, 1);
                if (compareDays(startCalendar.getTime(), new Date()) > 0) {
                    endCalendar.setTime(new Date());
                    endCalendar.set(Calendar.MONTH, 11);
                    endCalendar.set(Calendar.DAY_OF_MONTH, 31);
                    startCalendar.setTime(endCalendar.getTime());
                    startCalendar.set(Calendar.MONTH, 0);
                    // break rather than return: start is 31 January here, and the line after the
                    // switch turns it into 1 January.
                    break;
                }
                return;

            case QUARTER:
                // Day 1 is set before the month is changed so that a day such as 31 cannot roll
                // into the next month. Trace: end on 17 May goes to 1 May, 1 June, 1 July, then 30
                // June; start goes to 30 April, later 1 April.
                endCalendar.set(Calendar.DAY_OF_MONTH, 1);
                endCalendar.set(Calendar.MONTH, quarterEndMonth(endCalendar));
                endCalendar.add(Calendar.MONTH, +1);
                endCalendar.set(Calendar.DAY_OF_MONTH, 1);
                endCalendar.add(Calendar.DAY_OF_YEAR, -1);
                startCalendar.setTime(endCalendar.getTime());
                startCalendar.add(Calendar.MONTH, -2);
                startCalendar.set(Calendar.DAY_OF_MONTH, 1);
                if (compareDays(startCalendar.getTime(), new Date()) > 0) {
                    endCalendar.setTime(new Date());
                    endCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    endCalendar.set(Calendar.MONTH, quarterEndMonth(endCalendar));
                    endCalendar.add(Calendar.MONTH, +1);
                    endCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    endCalendar.add(Calendar.DAY_OF_YEAR, -1);
                    startCalendar.setTime(endCalendar.getTime());
                    startCalendar.add(Calendar.MONTH, -2);
                    // Start is still on the last day's number here; the line after the switch
                    // moves it to day 1.
                    break;
                }
                return;

            case MONTH:
                // Only the end's month counts. Trace: end on 10 February goes to 10 March, 1
                // March, then the last day of February; start becomes 1 February.
                endCalendar.add(Calendar.MONTH, +1);
                endCalendar.set(Calendar.DAY_OF_MONTH, 1);
                endCalendar.add(Calendar.DAY_OF_YEAR, -1);
                startCalendar.setTime(endCalendar.getTime());
                startCalendar.set(Calendar.DAY_OF_MONTH, 1);
                if (compareDays(startCalendar.getTime(), new Date()) > 0) {
                    endCalendar.setTime(new Date());
                    endCalendar.add(Calendar.MONTH, 1);
                    endCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    endCalendar.add(Calendar.DAY_OF_YEAR, -1);
                    startCalendar.setTime(endCalendar.getTime());
                    // Start equals the month's last day here; the line after the switch sets it to
                    // day 1.
                    break;
                }
                return;

            case WEEK:
                // DAY_OF_WEEK runs from Sunday=1 to Saturday=7; minus 1 with 0 mapped to 7 gives
                // Monday=1 up to Sunday=7, so weeks always run Monday to Sunday. Wednesday gives
                // 3, end moves 4 days to Sunday, and start is the Monday before.
                int day = endCalendar.get(Calendar.DAY_OF_WEEK) - 1;
                if (day == 0) day = 7;
                endCalendar.add(Calendar.DAY_OF_MONTH, 7 - day);
                startCalendar.setTime(endCalendar.getTime());
                startCalendar.add(Calendar.DAY_OF_MONTH, -6);
                if (compareDays(startCalendar.getTime(), new Date()) > 0) {
                    endCalendar.setTime(new Date());
                    day = endCalendar.get(Calendar.DAY_OF_WEEK) - 1;
                    if (day == 0) day = 7;
                    endCalendar.add(Calendar.DAY_OF_MONTH, 7 - day);
                    startCalendar.setTime(endCalendar.getTime());
                    startCalendar.add(Calendar.DAY_OF_MONTH, -6);
                }
                return;

            // A single day: start copies end, and a future day is replaced by today.
            case DAY:
                startCalendar.setTime(endCalendar.getTime());
                if (compareDays(endCalendar.getTime(), new Date()) > 0) {
                    endCalendar.setTime(new Date());
                    startCalendar.setTime(endCalendar.getTime());
                }
                return;

            default:
                throw new RuntimeException("Invalid period: " + periodType.name());

        }
        // Reached only through the break in the YEAR, QUARTER and MONTH branches.
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * Compares by calendar day only: negative, zero or positive as the first day is before, equal
     * to or after the second, whatever the times.
     */
    private int compareDays(Date first, Date second) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        int retVal;
        c1.setTime(ViewUtils.startOfDay(first, true));
        c2.setTime(ViewUtils.startOfDay(second, true));
        retVal = c1.compareTo(c2);
        return retVal;
    }

    /**
     * DAY shows one date, WEEK shows start and end dates, MONTH the stand-alone month name and
     * year of the start, QUARTER the first and last month with years, YEAR just the year.
     */
    private void updateLabel() {
        if (periodType == null) throw new RuntimeException("Invalid period: null");
        String newText;
        switch (periodType) {
            case DAY:
                newText = AmountFormatter.formatDate(startCalendar.getTime());
                break;

            case WEEK:
                newText = AmountFormatter.formatDate(startCalendar.getTime()) + " - " +
                        AmountFormatter.formatDate(endCalendar.getTime());
                break;

            case MONTH:
                newText = (new SimpleDateFormat("LLLL yyyy", Locale.getDefault()))
                        .format(startCalendar.getTime());
                break;

            case QUARTER:
                newText = (new SimpleDateFormat("LLLL yyyy", Locale.getDefault()))
                        .format(startCalendar.getTime()) + " - " +
                        (new SimpleDateFormat("LLLL yyyy", Locale.getDefault()))
                                .format(endCalendar.getTime());
                break;

            case YEAR:
                newText = (new SimpleDateFormat("yyyy", Locale.getDefault()))
                        .format(startCalendar.getTime());
                break;

            default:
                throw new RuntimeException("Invalid period: " + periodType.name());
        }
        labelView.setText(newText);
        // A fresh snapshot per change, so a listener may keep it.
        if (periodChangeListener != null) {
            PeriodSelector.PeriodSelection selection = new PeriodSelection();
            periodChangeListener.onPeriodChanged(selection);
        }
    }

    /**
     * Unknown or null types find no tab and are ignored.
     */
    private void setTabSelected(PeriodType periodType, boolean selected) {
        TextView tab = findTabView(periodType);
        if (tab != null) {
            tab.setTextColor(selected ? selectedTextColor : normalTextColor);
            tab.setBackgroundColor(selected ? selectedBackgroundColor : normalBackgroundColor);
        }
    }

    /**
     * Only acts when the state changes and never in the layout editor; INVISIBLE keeps the 40 dp
     * slots, so the centre column does not shift.
     */
    public void setNavigationEnabled(boolean enabled) {
        if (enabled != navigationEnabled && !isInEditMode()) {
            if (enabled) {
                previousButton.setOnClickListener((v) -> movePrevious(v));
                nextButton.setOnClickListener((v) -> moveNext(v));
                ViewUtils.setVisibility(previousButton, VISIBLE);
                ViewUtils.setVisibility(nextButton, VISIBLE);
            } else {
                previousButton.setOnClickListener(null);
                nextButton.setOnClickListener(null);
                ViewUtils.setVisibility(previousButton, INVISIBLE);
                ViewUtils.setVisibility(nextButton, INVISIBLE);
            }
            navigationEnabled = enabled;
        }
    }

    /**
     * Builds a new snapshot of the range on every call.
     */
    public PeriodSelection getPeriod() {
        PeriodSelector.PeriodSelection selection = new PeriodSelection();
        return selection;
    }

    /**
     * One shared instance, so setTabsLocked can attach the same listener again on unlock.
     */
    private final OnClickListener periodClickListener = (v) -> onPeriodClicked(v);

    // When locked, the tabs stop reacting to clicks and all but the current one are hidden.
    public void setTabsLocked(boolean locked) {
        for (PeriodType periodType : PeriodType.values()) {
            TextView tabView = findTabView(periodType);
            if (tabView != null) {
                tabView.setOnClickListener(locked ? null : periodClickListener);
                if (periodType != this.periodType) {
                    ViewUtils.setVisibility(tabView, locked ? INVISIBLE : VISIBLE);
                }
            }
        }
    }

    /**
     * Both calendars start on the date; clampDates widens them to the period that contains it,
     * pulling back a future period to the current one.
     */
    public void setDate(Date date) {
        startCalendar.setTime(date);
        endCalendar.setTime(date);
        clampDates();
        updateLabel();
    }

    public void setOnPeriodChangeListener(PeriodChangeListener v) {
        periodChangeListener = v;
    }

    /**
     * Tabs are unlocked on every call, even when the period is null or unchanged; the rest runs
     * only on a real change. The old tab is deselected before periodType is overwritten, because
     * it is found through that field.
     */
    public void setPeriod(PeriodType newPeriod) {
        setTabsLocked(false);
        if (newPeriod != null && newPeriod != periodType) {
            setTabSelected(periodType, false);
            setTabSelected(newPeriod, true);
            periodType = newPeriod;
            clampDates();
            updateLabel();
        }
    }

    /**
     * The listener is detached while the period and label are updated and reattached at the end,
     * so restoring fires no callback. The saved dates replace whatever setPeriod clamped and are
     * not clamped again; locking comes after setPeriod because setPeriod unlocks the tabs.
     */
    void restoreRange(Date start, Date end, PeriodType periodType,
                      boolean lockTabs, boolean lockNavigation) {
        PeriodChangeListener listener = periodChangeListener;
        periodChangeListener = null;
        setPeriod(periodType);
        startCalendar.setTime(ViewUtils.startOfDay(start, true));
        endCalendar.setTime(ViewUtils.startOfDay(end, false));
        updateLabel();
        setTabsLocked(lockTabs);
        setNavigationEnabled(!lockNavigation);
        periodChangeListener = listener;
    }
}
