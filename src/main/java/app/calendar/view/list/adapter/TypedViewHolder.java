/*
 * The concrete holder that BaseItemAdapter creates for every row; it adds nothing to
 * ItemViewHolder.
 */
package app.calendar.view.list.adapter;

import android.view.View;

import app.calendar.view.ItemViewHolder;

public class TypedViewHolder<T> extends ItemViewHolder<T> {
    public TypedViewHolder(View itemView) {
        super(itemView);
    }
}
