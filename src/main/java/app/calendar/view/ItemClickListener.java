/*
 * Opens the detail screen for one list row: on click it asks the fragment's presenter for the
 * row's detail by aid and passes it to Navigator.openDetail.
 */
package app.calendar.view;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {

    public final ListAdapter adapter;
    public final ListResponse.ListDTO dto;

    public ItemClickListener(ListAdapter adapter, ListResponse.ListDTO dto) {
        this.adapter = adapter;
        this.dto = dto;
    }

    @Override
    public void onClick(View v) {
        Navigator.openDetail(adapter.fragment, ItemListFragment.getPresenter(adapter.fragment).getDetail(dto.getAid()), true, 0);
    }

}
