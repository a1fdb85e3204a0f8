package app.calendar.view.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.calendar.view.ItemViewHolder;

/**
 * RecyclerView adapter over a list of items: one row layout (or one per view type), rows bound by convert.
 */
public abstract class BaseItemAdapter<T, VH extends ItemViewHolder<T>> extends RecyclerView.Adapter<VH> implements ItemListAdapter {
    private final int layoutId;
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseItemAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId(int viewType) {
        return layoutId;
    }

    protected abstract void convert(VH holder, T model);

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return (VH) new ItemViewHolder<T>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T model = getItem(position);
        holder.setItem(model);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, holder, v, holder.getItemPosition());
            }
        });
        convert(holder, model);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    public void add(T item) {
        data.add(item);
    }

    public void clear() {
        data.clear();
    }

    public void setItems(List<? extends T> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
