package app.calendar.view.list.adapter;

import android.view.View;

import app.calendar.view.ItemViewHolder;

/**
 * A list adapter whose rows report clicks.
 */
public interface ItemListAdapter {

    interface OnItemClickListener {
        void onItemClick(ItemListAdapter parent, ItemViewHolder vh, View view, int position);
    }
}
