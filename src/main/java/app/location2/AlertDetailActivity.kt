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
import lib.common.util.formatWith
import lib.common.util.callback.Action
import app.base.common.func.IntSetter
import android.view.View

@LayoutId(R.layout.wal_iadmv)
class AlertDetailActivity : BaseActivity<ViewDataBinding>() {

    var alertItem: AlertBean.BeanAlert.BeanItem? = null
    var alertConfig: CityInfo? = null

    private fun readIntentExtras() {
        intent.extras?.apply {
            alertItem = getSerializable(StringDecoder.decode("")) as AlertBean.BeanAlert.BeanItem?
            alertConfig = getParcelable(StringDecoder.decode(""))
        }
    }

    fun setupAdBanner() {
        AdSdk.applyAvailableWidth(findViewById<FrameLayout>(ResourceIds2.id.layout_AD),
            object : IntSetter<FrameLayout, Int> {
                override fun setValue(layout: FrameLayout?, integer: Int) {

                    AdSdk.loadNative(
                        getActivity(),
                        StringDecoder.decode(""),
                        integer.toFloat(), 0f,
                        ContainerNativeListener(layout)
                    )
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentExtras()
        Logger.print(MessageFormat.format(StringDecoder.decode(""), alertConfig))

        if (alertConfig == null) {
            ToastUtils2.showToast(StringDecoder.decode(""))
            finish()
            return
        }

        EventTracker.report(610026)

        ResourceIds2.id.view_ActionBar.run {
            findViewById<ActionBarView>(this).setStyle(ActionBarView.Style.LIGHT)
            findViewById<ActionBarView>(this)
                .setLeftButton(com.module.push.R.drawable.ic_back_black,
                    object : Action<View> {
                        override fun call(view: View?) {
                            finish()
                        }
                    })

            alertItem?.run {
                findViewById<ActionBarView>(ResourceIds2.id.view_ActionBar).setTitle(
                    location
                )

                findViewById<ActionBarView>(ResourceIds2.id.view_ActionBar).setTitleDrawables(
                    right = if (alertConfig!!.isShowGpsIco) ResourceUtils.getDrawable(com.module.push.R.drawable.ic_local_black) else null
                )

                findViewById<TextView>(ResourceIds2.id.view_Alert).apply {
                    setTextColor(codeLevel.textcolor)
                    setText(
                        title
                    )
                }
                findViewById<TextView>(ResourceIds2.id.view_Message).setText(
                    description
                )
                findViewById<TextView>(ResourceIds2.id.view_Source)
                    .setText(
                        "${source} ${
                            DateParser.parseTimestamp(publish_time)
                                .formatWith(SimpleDateFormat(StringDecoder.decode("")))
                        }" + StringDecoder.decode("")
                    )

                findViewById<ImageView>(ResourceIds2.id.view_Logo).run {
                    setImageResource(codeType.logo)
                    setBackgroundResource(codeLevel.bgid_bit)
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
