/*
 * Binds each ListDTO into a row for the owning ItemListFragment: title text, image and two click
 * handlers. The fragment field is public so that the row listeners can reach the fragment's
 * presenter and navigation.
 */
package app.calendar.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import h.e.a.b;
import h.e.a.m.m.d.b0;
import app.ui.DensityUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ListAdapter extends BaseQuickAdapter<ListResponse.ListDTO, BaseViewHolder> {

    public final ItemListFragment fragment;

    public ListAdapter(ItemListFragment fragment, int layoutResId, List<ListResponse.ListDTO> data) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ListResponse.ListDTO item) {
        ImageView iv = holder.getView(R.id.item_test_iv);
        TextView tv = holder.getView(R.id.item_test_tv);
        LinearLayout ll = holder.getView(R.id.item_test_ll);
        tv.setText(item.getTitle());

        Button btn = holder.getView(R.id.item_delete_btn);

        // The chain starts from the fragment and ends on the row's ImageView. Along the way it is
        // given the item's image URL, a DensityUtils.dp2px(4) value and one drawable resource
        // passed twice.
        b.G(fragment)
                .j(item.getImgUrl())
                .L0(new b0(DensityUtils.dp2px(getContext(), 4)))
                .z(R.drawable.wadb_baaayk)
                .y0(R.drawable.wadb_baaayk)
                .k1(iv);

        // New listeners are created on every bind, so a recycled row always acts on the item it
        // currently shows.
        ll.setOnClickListener(new ItemClickListener(this, item));

        btn.setOnClickListener(new ItemDeleteListener(this, item, holder));
    }

}
