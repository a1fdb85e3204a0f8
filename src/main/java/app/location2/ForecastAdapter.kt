package app.location2

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.strings.StringDecoder
import app.common.function.Action
import app.intent.AdSdk
import viewmodel.provider.ViewModelProvider
import app.weather.common.AllotManager

class ForecastAdapter(val activity: Activity?, provider: ViewModelProvider) : ProviderAdapter(provider), LifecycleObserver {
    private val mAdAllotManager: AllotManager<String> by lazy {
        AllotManager(
            arrayOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    init {
        provider.getLifecycleOwner()?.lifecycle?.addObserver(this)
    }

    override fun createViewHolder(parent: ViewGroup): ProviderViewHolder {
        return ForecastViewHolder(parent.context, mAdAllotManager)
    }

    fun updateItemCount(model: WeatherInfo?) {
        setItemCount(model?.daily?.item?.size ?: 0)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mAdAllotManager.fetchAd(object : Action<String> {
            override fun call(placeid: String) {
                AdSdk.showInterval(activity, placeid)
            }
        })
    }
}
