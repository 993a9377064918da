/*
 * A paged table that shows a DirectoryData, one page at a time, with a column header, prev/next
 * buttons, a pager label and a loading banner. setData resets to page 0, and the buttons step the
 * page; every change goes through showPage. showPage clears the table, adds the header, shows the
 * banner and starts a new loader thread. That thread builds the rows and posts them to the UI
 * thread, where addRows appends them, updates the label and buttons, and hides the banner. The
 * page, data and loader fields are shared between the UI thread and these loader threads.
 */
package com.garratro.billet.clientv2.dirs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.saptco.android.afc.R;

import java.util.ArrayList;
import java.util.List;

public class DirectoryView extends LinearLayout {

    private TableLayout table;
    private View prevButton;
    private View nextButton;
    private TextView pagerText;

    private FrameLayout banner;

    private DirectoryData data;
    private int page;
    private Thread loader;

    public DirectoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DirectoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.content_directory_view, this);

        prevButton = findViewById(R.id.c_directory_view_prev);
        prevButton.setOnClickListener(this::onPrevClick);

        nextButton = findViewById(R.id.c_directory_view_next);
        nextButton.setOnClickListener(this::onNextClick);

        table = findViewById(R.id.c_directory_view_table);
        pagerText = findViewById(R.id.c_directory_view_text);
        banner = findViewById(R.id.c_directory_view_banner);
    }

    /**
     * Returns quietly if the rows, context, table or either button is missing, so nothing on
     * screen changes in that case.
     */
    private void addRows(List<TableRow> rows) {
        if (rows == null ||
                getContext() == null ||
                table == null ||
                prevButton == null ||
                nextButton == null)
            return;

        for (TableRow row : rows)
            table.addView(row);

        // The label shows a 1-based page, so with page 0 and 3 pages the format string gets 1 and
        // 3.
        pagerText.setText(getContext().getString(R.string.f_directory_pager, page + 1, data.getPageCount()));

        // Prev is hidden only on page 0 and next only on the last page; INVISIBLE keeps their
        // space so the layout does not shift. For example, page 2 of 3 shows prev and hides next.
        if (prevButton.getVisibility() == View.VISIBLE) {
            if (page == 0)
                prevButton.setVisibility(View.INVISIBLE);
        } else if (page > 0) {
            prevButton.setVisibility(View.VISIBLE);
        }
        if (nextButton.getVisibility() == View.VISIBLE) {
            if (page == data.getPageCount() - 1)
                nextButton.setVisibility(View.INVISIBLE);
        } else if (page < data.getPageCount() - 1) {
            nextButton.setVisibility(View.VISIBLE);
        }

        ViewUtils.runOnUiThread(this::hideBanner);
    }

    /**
     * Turns each String[] from the data's page into one TableRow, with one TextView per entry in
     * array order. All the cells share one LayoutParams instance with 8dp side and 4dp top/bottom
     * margins.
     */
    private List<TableRow> buildRows(int page) {
        List<TableRow> list = new ArrayList<>();

        int paddingSide = ViewUtils.dpToPx(getContext(), 8);
        int paddingTopBottom = ViewUtils.dpToPx(getContext(), 4);

        TableRow.LayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(paddingSide, paddingTopBottom, paddingSide, paddingTopBottom);

        List<String[]> pageData = data.getPageRows(page);
        int textColor = Color.rgb(0, 0, 0);
        for (String[] rowData : pageData) {
            TableRow row = new TableRow(getContext());

            for (String colData : rowData) {
                TextView textView = new TextView(getContext());
                textView.setText(colData);
                textView.setLayoutParams(params);
                textView.setGravity(Gravity.START | Gravity.TOP);
                textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(textColor);

                row.addView(textView);
            }
            list.add(row);
        }
        return list;
    }

    private void hideBanner() {
        ViewUtils.setVisibility(banner, INVISIBLE);
    }

    private void onPrevClick(View v) {
        previousPage();
    }

    private void onNextClick(View v) {
        nextPage();
    }

    /**
     * Builds one bold 16sp cell per column, from data.getColumnName(0) up to getColumnCount()-1.
     */
    private TableRow getHeaderRow() {
        int paddingSide = ViewUtils.dpToPx(getContext(), 8);
        int paddingTopBottom = ViewUtils.dpToPx(getContext(), 4);

        TableRow.LayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(paddingSide, paddingTopBottom, paddingSide, paddingSide);

        TableRow row = new TableRow(getContext());

        int columnCount = data.getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            TextViewPrimaryDark textView = new TextViewPrimaryDark(getContext());
            textView.setText(data.getColumnName(i));
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.START | Gravity.TOP);
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            row.addView(textView);
        }
        return row;
    }

    private void showRows(List<TableRow> rows) {
        addRows(rows);
    }

    /**
     * Runs on the loader thread. It builds the rows there, then posts them to the UI thread,
     * keeping them only if this thread is still the current loader. If the user changed page in
     * the meantime, loader points at a newer thread and these rows are dropped.
     */
    private void loadPage(int page) {
        List<TableRow> rows = buildRows(page);
        Thread self = Thread.currentThread();
        ViewUtils.runOnUiThread(() -> {
            if (self == loader)
                showRows(rows);
        });
    }


    /**
     * The header is added straight away on the calling thread; only the data rows wait for the
     * loader.
     */
    private void showPage(int page) {
        table.removeAllViews();
        table.addView(getHeaderRow());

        // Rows are built on a background thread and added back on the UI thread
        Runnable r = () -> loadPage(page);
        ViewUtils.setVisibility(banner, VISIBLE);
        loader = new Thread(r);
        loader.start();
    }

    /**
     * The bound check keeps the incremented page at most getPageCount()-1. Nothing happens while
     * no data is set.
     */
    private void nextPage() {
        if (data != null && page < data.getPageCount() - 1)
            showPage(++page);
    }

    private void previousPage() {
        if (data != null && page > 0)
            showPage(--page);
    }

    /**
     * The data must be non-null, because showPage reads its column count at once.
     */
    public void setData(DirectoryData data) {
        this.data = data;
        page = 0;
        showPage(page);
    }
}
