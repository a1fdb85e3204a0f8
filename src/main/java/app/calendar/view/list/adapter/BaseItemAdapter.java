/*
 * Keeps a list of T and inflates each row from getLayoutId, which subclasses override for several
 * layouts. Binding stores the item on the holder and then calls the subclass's convert. Row clicks
 * go to one optional listener, along with the row's position at click time.
 */
package app.calendar.view.list.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.calendar.view.ItemViewHolder;

/**
 * Holds the items of a list and inflates each row from getLayoutId(viewType).
 */
public abstract class BaseItemAdapter<T, VH extends ItemViewHolder<T>> extends ItemListAdapter {
    private final int layoutId;
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseItemAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    protected int getLayoutId(int viewType) {
        return layoutId;
    }

    protected abstract void convert(VH holder, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void add(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void clear() {
        data.clear();
    }

    public void setItems(List<? extends T> items) {
        data.clear();
        // Copies the given items into the adapter's own list, so later changes to the argument do
        // not show.
        data.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row is a TypedViewHolder, so VH must be a type that a TypedViewHolder can be cast
        // to, or the cast in onBindViewHolder fails.
        TypedViewHolder<T> holder = new TypedViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at click time, so it can be set after rows exist; the position
            // may be -1 while the adapter is updating.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, holder, v, holder.getItemPosition());
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // The item is stored before convert runs, so convert can read it back through
        // holder.getItem.
        holder.setItem(getItem(position));
        convert((VH) holder, getItem(position));
    }
}
