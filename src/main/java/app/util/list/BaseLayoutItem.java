/*
 * An adapter calls bindHolder on every bind. The first bind, seen by the null context, calls
 * onAttach once before onBindView. Every bind then keeps the holder's context for onItemClick.
 */
package app.util.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.view.ItemViewHolder;

/**
 * A list row that names its own layout (which is also its view type), binds itself and handles its click.
 */
public class BaseLayoutItem {
    private final int layoutRes;
    private RecyclerView.Adapter<?> adapter;
    private Context context;

    public BaseLayoutItem(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public int getViewType() {
        return layoutRes;
    }

    public void attachAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public void bindHolder(ItemViewHolder<?> holder) {
        if (context == null) {
            onAttach(holder.itemView.getContext());
        }
        context = holder.itemView.getContext();
        onBindView(holder);
    }

    /** Called when the item is first bound. */
    public void onAttach(Context context) {
    }

    public void onBindView(ItemViewHolder<?> holder) {
    }

    /**
     * The position is not used. The click goes on with the context from the last bind, which is
     * null before any bind.
     */
    public void onItemClick(int position) {
        onItemClick(context);
    }

    public void onItemClick(Context context) {
    }
}
