/*
 * Base for dialogs that let the user pick one item from a list. Subclasses supply the items
 * through createItems, setUpList wires them into the ListView through an ItemListAdapter, and
 * getSelectedValue returns the value of the marked item. Views are looked up in onViewCreated, so
 * the other methods must run after it.
 */
package app.checkout.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import annotations.Nullable2;

import resources.AppResources;

public abstract class ItemPickerDialog extends com.oppwa.mobile.connect.checkout.dialog.k_2 {

    public ListView listView;
    public RelativeLayout contentLayout;
    public RelativeLayout loadingLayout;
    public ItemListAdapter adapter;

    @Override
    @Nullable2
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable2 ViewGroup container, @Nullable2 Bundle savedInstanceState) {
        return inflater.inflate(AppResources.UiLayoutIds.itemPickerLayout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable2 Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(AppResources.ElementIds.itemList);
        contentLayout = view.findViewById(AppResources.ElementIds.contentLayout);
        loadingLayout = view.findViewById(AppResources.ElementIds.loadingLayout);
    }

    @NonNull
    public abstract ItemListAdapter.Item[] createItems();

    @NonNull
    public String getSelectedValue() {
        int selectedIndex = adapter.getSelectedIndex();
        // Requires setUpList to have run and the list to be non-empty; the adapter's index is used
        // as the ListView position, which holds while the list has no header views.
        return ((ItemListAdapter.Item) listView.getItemAtPosition(selectedIndex)).value;
    }

    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    public void hideEmptyState() {
        K1.setVisibility(View.GONE);
    }

    public void setUpList() {
        adapter = new ItemListAdapter(I1(), createItems());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener((parent, v, position, id) -> {
            adapter.setSelectedIndex(position);
            // notifyDataSetChanged makes getView redraw every row so the icon moves to the new
            // selection.
            adapter.notifyDataSetChanged();
        });
        adapter.setSelectedIndex(0);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }
}
