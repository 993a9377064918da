/*
 * Shows a horizontally scrolling row of tappable text tags, each of which is either selected or
 * not. Every tag is a TextView kept both in tagViews and in the single LinearLayout child of the
 * scroll view, with its selected state stored as a Boolean in the view's tag. applyTagStyle turns
 * that state into colours and a rounded background. Clicks go through onTagClick, which toggles
 * the tag or, in single-select mode, moves the selection, and then reports the tag text and its
 * new state to the listener.
 */
package com.garratro.billet.clientv2.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garratro.billet.commonlib.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TagList extends HorizontalScrollView {

    /**
     * Holds the same views in the same order as container's children. addTagView and clearTags
     * update both together.
     */
    private final List<TextView> tagViews = new ArrayList<>();
    private final LinearLayout container;
    /**
     * One shared listener instance is attached to every tag view.
     */
    private final View.OnClickListener tagClickListener = this::onTagClick;

    /**
     * False means each click toggles its tag. True means a click selects its tag and clears the
     * previously selected one.
     */
    private boolean singleSelect = false;
    private OnTagStateChangeListener listener;

    private int tagTextSize;
    private int tagPaddingH;
    private int tagPaddingV;
    private int tagMargin;
    private int tagMarginV;

    private int bgColorNormal;
    private int foreColorNormal;

    private int bgColorSelected;
    private int foreColorSelected;
    private int cornerRadius;

    public TagList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Set default values
        tagTextSize = ViewUtils.dpToPx(getContext(), 14);
        tagPaddingH = ViewUtils.dpToPx(getContext(), 4);
        tagPaddingV = ViewUtils.dpToPx(getContext(), 4);
        tagMargin = ViewUtils.dpToPx(getContext(), 8);
        tagMarginV = ViewUtils.dpToPx(getContext(), 4);

        bgColorNormal = Color.WHITE;
        foreColorNormal = Color.BLUE;

        bgColorSelected = Color.BLUE;
        foreColorSelected = Color.WHITE;

        // Create container layout
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(params);
        // Half a margin of side padding here, plus each tag's own half margins, gives 8dp between
        // neighbours (4 + 4) and 8dp at each end.
        container.setPadding(tagMargin / 2, 0, tagMargin / 2, 0);

        // HorizontalScrollView takes a single direct child, so all tags go into container rather
        // than into this view.
        addView(container);

        // Sample tags for the layout editor preview
        if (isInEditMode()) {
            addTag("tag", true);
            addTag("list", false);
            addTag("design", Math.random() > 0.5);
            addTag("mode", Math.random() > 0.5);
            addTag("values", Math.random() > 0.5);
        }

        // applyTagStyle reads cornerRadius when it runs, so tags styled before this assignment,
        // such as the edit-mode samples, keep a radius of 0.
        cornerRadius = ViewUtils.dpToPx(getContext(), 4);
    }

    private void addTagView(String value, boolean isSelected) {
        TextView tagView = createTagView(value, isSelected);
        tagViews.add(tagView);
        container.addView(tagView);
    }

    private TextView createTagView(String value, boolean isSelected) {
        TextView tagView = new TextView(getContext());
        tagView.setPadding(tagPaddingH, tagPaddingV, tagPaddingH, tagPaddingV);
        // tagTextSize is already in pixels, so the size is applied as PX and does not follow the
        // user's font scale.
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize);
        tagView.setMaxLines(1);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(tagMargin / 2, tagMarginV, tagMargin / 2, tagMarginV);
        tagView.setLayoutParams(params);

        tagView.setText(value);
        applyTagStyle(tagView, isSelected);

        tagView.setOnClickListener(tagClickListener);
        // This Boolean is the only record of selection; onTagClick, the colour setters and
        // getSelectedTags all read it back.
        tagView.setTag(isSelected);


        return tagView;
    }

    private void onTagClick(View view) {
        // Guards the casts below: views without a Boolean tag are ignored.
        if (!(view instanceof TextView) || !(view.getTag() instanceof Boolean)) {
            return;
        }

        TextView tagView = (TextView) view;
        String tagValue = tagView.getText().toString();
        boolean currentState = (boolean) tagView.getTag();

        // In single-select mode, a click on the selected tag changes nothing. Otherwise the first
        // selected tag found is cleared before the clicked one is set, and that cleared tag is
        // restyled but not reported to the listener.
        if (singleSelect) {
            // If the clicked element is already selected, do nothing
            if (currentState) {
                return;
            }

            // Deselect current selected element if single select is enabled
            for (TextView tag : tagViews) {
                if ((boolean) tag.getTag()) {
                    tag.setTag(false);
                    applyTagStyle(tag, false);
                    break;
                }
            }
        }

        // In single select mode the clicked tag becomes selected, otherwise its state is toggled
        boolean newState = singleSelect ? true : !currentState;
        // In multi-select, a selected tag goes to false and an unselected one goes to true. In
        // single-select the result is always true, since the already-selected case returned above.
        tagView.setTag(newState);
        applyTagStyle(tagView, newState);

        // Notify listener
        if (listener != null) {
            listener.onTagStateChanged(tagValue, newState);
        }
    }

    private void applyTagStyle(TextView tagView, boolean isSelected) {
        tagView.setTextColor(isSelected ? foreColorSelected : foreColorNormal);

        // A new drawable is built on every call, so tags never share one background instance.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(isSelected ? bgColorSelected : bgColorNormal);

        //applying corner radius
        drawable.setCornerRadii(new float[] {
                cornerRadius, cornerRadius,      // Top left corner
                cornerRadius, cornerRadius,      // Top right corner
                cornerRadius, cornerRadius,      // Bottom right corner
                cornerRadius, cornerRadius       // Bottom left corner
        });

        // Only unselected tags get a 1px outline, drawn in the selected background colour, so
        // changing bgColorSelected also changes that outline.
        if (!isSelected) {
            drawable.setStroke(1, bgColorSelected);
        }

        tagView.setBackground(drawable);
    }

    /**
     * Returns false and adds nothing when a tag with the same text already exists; otherwise it
     * appends the tag at the end and returns true.
     */
    public boolean addTag(String value, boolean selected) {
        for (TextView tagView : tagViews) {
            if (tagView.getText().equals(value)) {
                return false;
            }
        }

        addTagView(value, selected);
        requestLayout();

        return true;
    }

    /**
     * Unlike addTag, no duplicate check is made and nothing is returned, so repeated strings
     * produce repeated tags.
     */
    public void addTags(List<String> tags, boolean selected) {
        for (String tag : tags) {
            addTagView(tag, selected);
        }
        requestLayout();
    }

    /**
     * Clears the views and the list together so they stay in step. The listener, mode and styling
     * are kept.
     */
    public void clearTags() {
        container.removeAllViews();
        tagViews.clear();
    }

    /**
     * Returns the texts of the selected tags. When none are selected and returnAllIfNotSelected is
     * true, it returns every tag's text instead. Equal texts collapse into one entry, and with no
     * tags the set is empty.
     */
    public Set<String> getSelectedTags(boolean returnAllIfNotSelected) {
        Set<String> selectedTags = new HashSet<>();

        for (TextView tagView : tagViews) {
            if (tagView.getTag() instanceof Boolean && (Boolean) tagView.getTag()) {
                selectedTags.add(tagView.getText().toString());
            }
        }

        if (selectedTags.size() == 0 && returnAllIfNotSelected) {
            for (TextView tagView : tagViews) {
                if (tagView.getTag() instanceof Boolean) {
                    selectedTags.add(tagView.getText().toString());
                }
            }
        }

        return selectedTags;
    }

    public void setTagPadding(int unit, int padding) {
        // unit is a TypedValue unit, and the result is truncated to int: 6 in COMPLEX_UNIT_DIP
        // at density 2.0 gives 12px. Only horizontal padding changes; vertical stays tagPaddingV.
        tagPaddingH = (int)TypedValue.applyDimension(unit, padding, getResources().getDisplayMetrics());

        // Existing tags take the new horizontal padding at once, and requestLayout then remeasures
        // the row.
        for (TextView tagView : tagViews) {
            tagView.setPadding(tagPaddingH, tagPaddingV, tagPaddingH, tagPaddingV);
        }
        requestLayout();
    }

    /**
     * Each colour setter restyles every existing tag from its stored Boolean, so the change shows
     * at once. Tags added later pick up the new colour through applyTagStyle.
     */
    public void setBgColorNormal(int bgColorNormal) {
        this.bgColorNormal = bgColorNormal;

        for (TextView tagView : tagViews) {
            applyTagStyle(tagView, (boolean) tagView.getTag());
        }
    }

    public void setBgColorSelected(int bgColorSelected) {
        this.bgColorSelected = bgColorSelected;

        for (TextView tagView : tagViews) {
            applyTagStyle(tagView, (boolean) tagView.getTag());
        }
    }

    public void setForeColorNormal(int foreColorNormal) {
        this.foreColorNormal = foreColorNormal;
        for (TextView tagView : tagViews) {
            applyTagStyle(tagView, (boolean) tagView.getTag());
        }
    }

    public void setForeColorSelected(int foreColorSelected) {
        this.foreColorSelected = foreColorSelected;

        for (TextView tagView : tagViews) {
            applyTagStyle(tagView, (boolean) tagView.getTag());
        }
    }


    public void setOnTagStateChangeListener(OnTagStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Changing the mode leaves current selections as they are. If several tags are selected when
     * single-select turns on, the next click clears only the first one found.
     */
    public void setSingleValue(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    public interface OnTagStateChangeListener {
        void onTagStateChanged(String tagValue, boolean isSelected);
    }
}
