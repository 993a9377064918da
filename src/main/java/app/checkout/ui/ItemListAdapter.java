/*
 * Adapter for a single-choice list: each row shows an Item's title and a marker icon that is
 * visible only on the row at selectedIndex. Rows are recycled through a ViewHolder stored in the
 * view's tag. The selection is held here rather than in the ListView, so callers must call
 * notifyDataSetChanged after changing it.
 */
package app.checkout.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import resources.AppResources;

public class ItemListAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final Item[] items;
    /**
     * Starts at 0 and is not checked against the item count; an index outside 0 to count-1 leaves
     * every icon hidden.
     */
    public int selectedIndex;

    public ItemListAdapter(@NonNull Context context, @NonNull Item[] items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder viewHolder;
        if (convertView == null) {
            rowView = inflater.inflate(AppResources.UiLayoutIds.itemRowLayout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.title = rowView.findViewById(AppResources.ElementIds.itemTitle);
            viewHolder.icon = rowView.findViewById(AppResources.ElementIds.itemIcon);
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            // Recycled rows carry the ViewHolder set at inflation, so the lookups by id happen
            // once per row view.
            viewHolder = (ViewHolder) rowView.getTag();
        }

        viewHolder.title.setText(items[position].title);

        if (position == selectedIndex) {
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so titles stay aligned on every row.
            viewHolder.icon.setVisibility(View.INVISIBLE);
        }
        return rowView;
    }

    public static class ViewHolder {
        public TextView title;
        public ImageView icon;
    }

    public static class Item {
        public String title;
        public String value;

        public Item(@NonNull String title, @NonNull String value) {
            this.title = title;
            this.value = value;
        }
    }
}
