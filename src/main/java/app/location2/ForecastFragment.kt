/*
 * Shows the day-by-day forecast in a paging view. The fragment binds HomeWeatherViewModel to the
 * layout, sets ForecastAdapter on the pager, and watches ForecastViewModel, obtained through the
 * adapter's provider, for the current city and the selected page. Observation is chained: each
 * non-null city binds current data and then starts observing that city's weatherLive. Each
 * weatherLive update binds daily data and resizes the pager. Creation and page selections are
 * reported to EventTracker.
 */
package app.location2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.ads.sdk.EventTracker
import app.util.ViewUtils
import app.core.LayoutId
import app.home.forecast.HomeWeatherViewModel
import app.live.LiveManager
import viewmodel.provider.FragmentViewModelProvider
import com.weatherrada.adway.R

/**
 * 15天预报Fragment
 */
@LayoutId(R.layout.wal_iaetd)
class ForecastFragment : BaseFragment<ForecastBinding>() {

    private val mLiveManager: LiveManager by lazy { LiveManager(this) }
    private val mDay15Model: HomeWeatherViewModel by lazy { HomeWeatherViewModel() }

    private val mAdapter: ForecastAdapter by lazy {
        // Built lazily, so viewLifecycleOwner is read only at first use inside
        // onCreatedAfterContextAccess.
        ForecastAdapter(activity, FragmentViewModelProvider(viewLifecycleOwner, this))
    }

    override fun onCreatedAfterContextAccess(container: View, savedInstanceState: Bundle?) {
        super.onCreatedAfterContextAccess(container, savedInstanceState)

        EventTracker.report(610041)

        ViewUtils.setVisible(mViewDataBind.loadingView, true)
        mViewDataBind.setModel(mDay15Model)
        mViewDataBind.pager.setAdapter(mAdapter)
        mViewDataBind.pager.setOnPageChangeListener(PageChangeListener())

        val viewModel = mAdapter.getProvider().getViewModel(ForecastViewModel::class.java)

        // Both observers are property initializers further down, so they already exist when this
        // method runs after construction.
        mLiveManager.observe(viewModel.currentCity, observerCurrentCity)
        mLiveManager.observe(viewModel.page, observerPage)
    }

    private val observerCurrentCity = object : Observer<CurrentWeather?> {
        override fun onChanged(t: CurrentWeather?) {
            t?.apply {
                mDay15Model.bindCurrent(this)
                mLiveManager.observe(this.weatherLive, observerWeatherData)
            }
        }
    }

    private val observerWeatherData = object : Observer<WeatherInfo> {
        override fun onChanged(t: WeatherInfo?) {
            mDay15Model.bindDaily(t)
            // The page count comes from t's daily items, so a null update leaves zero pages.
            mAdapter.updateItemCount(t)
        }
    }

    private val observerPage = object : Observer<Int> {
        override fun onChanged(t: Int) {
            mDay15Model.setSelectedIndex(t)
        }
    }

    class PageChangeListener : CustomViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            EventTracker.report(610149)
        }
    }
}
