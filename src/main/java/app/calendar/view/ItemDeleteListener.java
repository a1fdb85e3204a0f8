/*
 * Handles the delete button of one swipeable list row. It tells the fragment's presenter to remove
 * the item by aid, passes the item's adapter position to adapter.V0, then quick-closes the row's
 * swipe menu. The position is looked up at click time, so it reflects any earlier list changes.
 */
package app.calendar.view;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * <p>
 *     删除事件
 * </p>
 */
public class ItemDeleteListener implements View.OnClickListener {


    public final ListAdapter adapter;
    public final ListResponse.ListDTO dto;
    public final BaseViewHolder holder;

    public ItemDeleteListener(ListAdapter adapter, ListResponse.ListDTO dto, BaseViewHolder holder) {
        this.adapter = adapter;
        this.dto = dto;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ItemListFragment.getPresenter(adapter.fragment).removeItem(dto.getAid());
        adapter.V0(adapter.getItemPosition(dto));
        ((SwipeMenuLayout) holder.getView(R.id.item_swipe_sml)).quickClose();
    }

}
