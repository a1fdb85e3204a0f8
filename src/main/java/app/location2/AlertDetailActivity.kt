/*
 * Shows one weather alert for a city, both read from the launching intent's extras. onCreate reads
 * the extras first and finishes with a toast when no city arrived. Otherwise it styles the action
 * bar, fills the texts and logo from the alert item, and requests a native ad for the ad
 * container. onDestroy always asks AdSdk to destroy the native ad, even after an early finish when
 * none was requested.
 */
package app.location2

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.ad.callback.ContainerNativeListener
import app.ads.sdk.EventTracker
import app.strings.StringDecoder
import app.core.LayoutId
import app.intent.AdSdk
import app.util.ResourceUtils
import app.util.ToastUtils2
import app.weather.format.DateParser
import com.weatherrada.adway.R
import java.text.MessageFormat
import java.text.SimpleDateFormat
import app.log.Logger
import app.time.DateUtils
import lib.ui.common.callback.ViewCallback
import app.base.common.func.IntSetter
import android.view.View

@LayoutId(R.layout.wal_iadmv)
class AlertDetailActivity : BaseActivity<ViewDataBinding>() {

    /**
     * Stays null when there are no extras or no alert entry, and the text and logo block in
     * onCreate is then skipped.
     */
    var alertItem: WeatherInfo.BeanAlert.BeanItem? = null
    var city: CityInfo? = null

    private fun readIntentExtras() {
        intent.extras?.apply {
            alertItem = getSerializable(StringDecoder.decode("")) as WeatherInfo.BeanAlert.BeanItem?
            city = getParcelable(StringDecoder.decode(""))
        }
    }

    /**
     * applyAvailableWidth hands back the container and a width. That width goes to loadNative as a
     * float followed by 0f, and ContainerNativeListener draws into that same container.
     */
    fun setupAdBanner() {
        AdSdk.applyAvailableWidth(findViewById<FrameLayout>(R.id.layout_AD),
            object : IntSetter<FrameLayout, Int> {
                override fun setValue(layout: FrameLayout?, width: Int) {

                    AdSdk.loadNative(
                        getActivity(),
                        StringDecoder.decode(""),
                        width.toFloat(), 0f,
                        ContainerNativeListener(layout)
                    )
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentExtras()
        Logger.print(MessageFormat.format(StringDecoder.decode(""), city))

        // This check comes before the event report, the view setup and the ad load, so none of
        // them run without a city.
        if (city == null) {
            ToastUtils2.showToast(StringDecoder.decode(""))
            finish()
            return
        }

        EventTracker.report(610026)

        // Inside run, this is the action bar's view id.
        R.id.view_ActionBar.run {
            findViewById<ActionBarView>(this).setStyle(ActionBarView.Style.LIGHT)
            findViewById<ActionBarView>(this)
                .setLeftIcon(com.module.push.R.drawable.ic_back_black,
                    object : ViewCallback<View> {
                        override fun call(view: View) {
                            finish()
                        }
                    })

            alertItem?.run {
                findViewById<ActionBarView>(R.id.view_ActionBar).setTitle(
                    location
                )

                // city was null-checked at the top of onCreate, so city!! does not throw here.
                findViewById<ActionBarView>(R.id.view_ActionBar).setTitleDrawables(
                    right = if (city!!.isShowGpsIco()) ResourceUtils.getDrawable(com.module.push.R.drawable.ic_local_black) else null
                )

                findViewById<TextView>(R.id.view_Alert).apply {
                    // The text color follows the alert level; the logo below takes its background
                    // from the level and its image from the alert type.
                    setTextColor(getCodeLevel().textcolor)
                    setText(
                        title
                    )
                }
                findViewById<TextView>(R.id.view_Message).setText(
                    description
                )
                // The text is the source, a space, then publish_time parsed to a timestamp and
                // formatted with a decoded pattern, then a decoded suffix.
                findViewById<TextView>(R.id.view_Source)
                    .setText(
                        "${source} ${
                            DateUtils.format(DateParser.parseTimestamp(publish_time),
                                SimpleDateFormat(StringDecoder.decode("")))
                        }" + StringDecoder.decode("")
                    )

                findViewById<ImageView>(R.id.view_Logo).run {
                    setImageResource(getCodeType().logo)
                    setBackgroundResource(getCodeLevel().bgid_bit)
                }
            }
        }

        setupAdBanner()
    }

    override fun onDestroy() {
        super.onDestroy()
        AdSdk.destroyNative(
            getActivity(),
            StringDecoder.decode("")
        )
    }
}
