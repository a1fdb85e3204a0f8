/*
 * A base adapter that fixes the holder type to ItemViewHolder; the click listener receives the
 * adapter, so one listener can serve several lists.
 */
package app.calendar.view.list.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.view.ItemViewHolder;

/**
 * A RecyclerView adapter whose rows report clicks to one listener.
 */
public abstract class ItemListAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(ItemListAdapter parent, ItemViewHolder<?> vh, View view, int position);
    }
}
