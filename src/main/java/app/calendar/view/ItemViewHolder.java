package app.calendar.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the item adapters: the bound item, its position and view lookups.
 */
public class ItemViewHolder<T> extends RecyclerView.ViewHolder {
    private T item;

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setItem(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public int getItemPosition() {
        return getAdapterPosition();
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public View getContentView() {
        return itemView;
    }

    public View getView(@IdRes int id) {
        return itemView.findViewById(id);
    }

    public void setText(@IdRes int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setImageResource(@IdRes int id, int res) {
        ((ImageView) getView(id)).setImageResource(res);
    }
}
