/*
 * Checks SpanHelper on two layout managers. On a grid, bindGridSpan installs a lookup that asks
 * the callback for each position's span and can fall back to the previous lookup. On a staggered
 * grid, setFullSpan makes a holder's row span all columns.
 */
package app.grid.span;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpanHelperTest {

    @Test
    public void gridAsksTheCallbackForSpansAndStaggeredRowsGoFullWidth() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        // Three columns, so a full-width item spans 3.
        GridLayoutManager grid = new GridLayoutManager(context, 3);
        list.setLayoutManager(grid);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // No holders are ever created because the list is never laid out, so returning null is
            // never used.
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) { return null; }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 4; }
        };
        // The callback gives position 0 the whole row and defers to the previous lookup for the
        // other positions.
        SpanHelper.bindGridSpan(adapter, list, (manager, old, position) -> position == 0 ? manager.getSpanCount() : old.getSpanSize(position));
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        // The previous lookup is the grid's default, which gives each item a span of 1.
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));

        View row = new View(context);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and setFullSpan needs
        // staggered layout params on the view.
        row.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(-1, -2));
        // An empty subclass is used because ViewHolder is abstract.
        SpanHelper.setFullSpan(new RecyclerView.ViewHolder(row) { });
        assertTrue(((StaggeredGridLayoutManager.LayoutParams) row.getLayoutParams()).isFullSpan());
    }
}
