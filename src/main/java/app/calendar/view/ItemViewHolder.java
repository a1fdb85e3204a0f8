/*
 * A RecyclerView holder that remembers its bound item and offers view lookups by id within the
 * row, so adapters can fill rows without their own holder classes.
 */
package app.calendar.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row's views and the item bound to it.
 */
public class ItemViewHolder<T> extends RecyclerView.ViewHolder {
    private T item;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public int getItemPosition() {
        // May be RecyclerView.NO_POSITION (-1) when the row has no current adapter position.
        return getAdapterPosition();
    }

    public View getContentView() {
        return itemView;
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    /**
     * The id must name a TextView in this row; the method returns the holder so calls can chain.
     */
    public ItemViewHolder<T> setText(int id, CharSequence text) {
        ((TextView) itemView.findViewById(id)).setText(text);
        return this;
    }

    public void setImage(int id, int resId) {
        ((ImageView) itemView.findViewById(id)).setImageResource(resId);
    }
}
