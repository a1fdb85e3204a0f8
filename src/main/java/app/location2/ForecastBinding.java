/*
 * setModel attaches one callback to four observable fields, and any change re-runs bindModel,
 * which pushes every field to the views. A tab click writes the chosen index into
 * model.selectedIndex; that change re-runs bindModel, which moves the pager. Pager swipes reach
 * the tabs through the page-change listener. setModel adds its callbacks and listeners on each
 * call, so it belongs once per binding.
 */
package app.location2;

import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.weather.widget.weather.Day15TabLayoutView;
import com.weatherrada.adway.R;

import app.home.forecast.HomeWeatherViewModel;

/**
 * Binding of layout wal_iaetd (variable model: HomeWeatherViewModel), written by hand: summary text and visibility,
 * loading view until the day tabs are there, the day tabs' data, and their selection two-way with model.selectedIndex
 * (the selected page), which the pager follows.
 */
public class ForecastBinding extends ViewDataBinding {
    private final View root;
    public final View loadingView;
    public final CustomViewPager pager;
    public final Day15TabLayoutView tabs;
    public final android.widget.TextView summary;
    private HomeWeatherViewModel model;

    /**
     * Looks the views up by id once; later updates reuse these references.
     */
    private ForecastBinding(View root) {
        this.root = root;
        loadingView = root.findViewById(R.id.view_Loading);
        pager = root.findViewById(R.id.view_Pager);
        tabs = root.findViewById(R.id.view_Tabs);
        summary = root.findViewById(R.id.view_Summary);
    }

    public static ForecastBinding bind(View root) {
        return new ForecastBinding(root);
    }

    public View getRoot() {
        return root;
    }

    public void setModel(HomeWeatherViewModel model) {
        this.model = model;
        Observable.OnPropertyChangedCallback update = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                bindModel();
            }
        };
        model.summary.addOnPropertyChangedCallback(update);
        model.visible.addOnPropertyChangedCallback(update);
        model.forecastTabs.addOnPropertyChangedCallback(update);
        model.selectedIndex.addOnPropertyChangedCallback(update);
        // Tab selection goes into the model, not straight to the pager; the pager follows when
        // bindModel runs from the selectedIndex callback.
        Day15TabLayoutView.bindSelectedIndexListener(tabs, () -> model.selectedIndex.set(Day15TabLayoutView.getSelectedIndex(tabs)));
        // Keeps the tab selection in step with swipes on the pager.
        pager.addOnPageChangeListener(new Day15TabLayoutView.PageChangeListener(tabs));
        bindModel();
    }

    private void bindModel() {
        summary.setText(model.summary.get());
        summary.setVisibility(model.visible.get() ? View.VISIBLE : View.GONE);
        // The loading view stays until forecastTabs holds any value, even an empty list.
        loadingView.setVisibility(model.forecastTabs.get() == null ? View.VISIBLE : View.GONE);
        Day15TabLayoutView.bindTabs(tabs, model.forecastTabs.get());
        Day15TabLayoutView.bindSelectedIndex(tabs, model.selectedIndex.get());
        // Moves the pager only when it shows another page: selectedIndex 2 on page 0 moves it to
        // 2, and 2 on page 2 does nothing.
        if (pager.getCurrentItem() != model.selectedIndex.get()) {
            pager.setCurrentItem(model.selectedIndex.get());
        }
    }
}
