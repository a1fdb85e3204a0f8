/*
 * Builds the settings screen: a light action bar whose back icon finishes the activity, and a
 * vertical list of icon-and-title rows that each run their own click callback. Rows are
 * SettingItem instances held by a ViewTypeAdapter and drawn with MyItemDecoration.
 * onActivityResult turns a returned location into a fixed CityInfo, registers it with
 * WeatherManager, then opens LocationPickActivity. The city cache is read from WeatherManager when
 * the object is constructed, before onCreate runs.
 */
package app.location2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.view.ItemViewHolder
import app.core.LayoutId
import app.intent.IntentLauncher
import app.util.ResourceUtils
import app.util.ToastUtils2
import app.util.list.BaseLayoutItem
import app.strings.StringDecoder
import app.ui.DensityUtils
import lib.ui.common.callback.ViewCallback

@LayoutId(com.weatherrada.adway.R.layout.wal_iadqd)
class SettingActivity : BaseActivity<ViewDataBinding>() {

    /**
     * Adapter and backing list of rows; onCreate attaches it to the RecyclerView and then fills
     * it.
     */
    private val items = ViewTypeAdapter<SettingItem>()

    /**
     * Public and nullable so callbacks such as ClearCitiesAction can reach it, and they skip work
     * when it is null.
     */
    var cityManager: CityManager? = null

    init {
        // Assigned at construction time, so it holds whatever cache WeatherManager returns when
        // the activity object is created.
        cityManager = WeatherManager.instance.getCityCache()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 113 with RESULT_OK is handled, and any other result reaches just the
        // superclass. A null Intent or missing extras fall back to empty strings and 0.0, so a
        // city at 0.0, 0.0 with an empty district can still be added.
        if (requestCode == 113 && resultCode == Activity.RESULT_OK) {
            val district = data?.getStringExtra(StringDecoder.a("")) ?: ""
            val adCode = data?.getStringExtra(StringDecoder.a("")) ?: ""
            val longitude = data?.getDoubleExtra(StringDecoder.a(""), 0.0) ?: 0.0
            val latitude = data?.getDoubleExtra(StringDecoder.a(""), 0.0) ?: 0.0
            val address = StringDecoder.a("")
            val countryCode = StringDecoder.a("")
            val cityCode = StringDecoder.a("")
            // Only latitude, longitude, district, address, country code, city code and ad code are
            // filled in, and the other six text fields are empty.
            val location = GeoLocation(latitude, longitude, "", "", "", "", district, "", "", address, countryCode, cityCode, adCode)
            val city = CityInfo(location)
            // The fixed flag is set before addCity, so WeatherManager receives the city already
            // marked.
            city.setFixed(true)
            WeatherManager.instance.addCity(city)
            startActivity(Intent(context(), LocationPickActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each findViewById call looks the view up again, and these three calls all target the
        // same action bar.
        findViewById<ActionBarView>(R.id.settings_action_bar_view).setStyle(ActionBarView.Style.LIGHT)
        findViewById<ActionBarView>(R.id.settings_action_bar_view).setTitle(
            StringDecoder.a(""))
        // The back icon closes this screen with finish().
        findViewById<ActionBarView>(R.id.settings_action_bar_view).setLeftIcon(com.module.push.R.drawable.ic_back_black, object : ViewCallback<View> {
            override fun call(v: View) {
                finish()
            }
        })
        // Vertical linear list; the adapter and divider are attached before any rows are added
        // below.
        findViewById<RecyclerView>(R.id.view_RecyclerView).setLayoutManager(
            LinearLayoutManager(context()))
        findViewById<RecyclerView>(R.id.view_RecyclerView).setAdapter(
            items)
        findViewById<RecyclerView>(R.id.view_RecyclerView).addItemDecoration(
            MyItemDecoration())

        // Rows are added in this order: notice settings, two text screens, recommendations, then
        // feedback.
        items.add(SettingItem(com.module.push.R.drawable.ic_setting_notice, StringDecoder.a(""), {
            hostActivity().startActivity(Intent(hostActivity(), NoticeSettingActivity::class.java))
        }))
        items.add(SettingItem(com.module.push.R.drawable.ic_setting_agreement, StringDecoder.a(""), {
            IntentLauncher.openTextScreen(this, StringDecoder.a(""))
        }))
        items.add(SettingItem(com.module.push.R.drawable.ic_setting_privacy, StringDecoder.a(""), {
            IntentLauncher.openTextScreen(this, StringDecoder.a(""))
        }))
        items.add(SettingItem(com.module.push.R.drawable.ic_setting_gxtj, StringDecoder.a(""), {
            startActivity(Intent(context(), RecommendActivity::class.java))
        }))
        items.add(SettingItem(com.module.push.R.drawable.ic_setting_yjfk, StringDecoder.a(""), {
            // The action and data come from StringDecoder.a. resolveActivity guards startActivity,
            // because starting an Intent that no installed app handles throws
            // ActivityNotFoundException.
            val i = Intent(StringDecoder.a(""))
            i.setData(Uri.parse(StringDecoder.a("")))
            if (i.resolveActivity(context().getPackageManager()) != null) {
                startActivity(i)
                // Both flags are set on the AppViewModel from getViewModelAtApplication, and only
                // after the activity has been started.
                getViewModelAtApplication(AppViewModel::class.java).feedbackOpened = true
                getViewModelAtApplication(AppViewModel::class.java).feedbackPending = true
            } else {
                // When no app can handle the intent, the user gets a toast and neither flag
                // changes.
                ToastUtils2.showToast(StringDecoder.a(""))
            }
        }))
    }

    // 设置项
    inner class SettingItem(val iconRes: Int, val title: String, val onClick: () -> Unit) : BaseLayoutItem(com.weatherrada.adway.R.layout.wal_iadqe) {

        /**
         * Runs the superclass click handling first, then this row's own callback.
         */
        override fun onItemClick(context: Context?) {
            super.onItemClick(context)
            onClick.invoke()
        }

        /**
         * Binds the row's icon and title into the view_Logo and view_Title views of the row
         * layout.
         */
        override fun onBindView(holder: ItemViewHolder<*>) {
            holder.setImage(com.module.push.R.id.view_Logo, iconRes)
            holder.setText(com.module.push.R.id.view_Title, title)
        }
    }

    /**
     * 自定义分割线
     */
    class MyItemDecoration : RecyclerView.ItemDecoration() {

        /**
         * Half a dp converted to pixels, by which each drawn rectangle extends above and below its
         * child.
         */
        private val dividerHeight = DensityUtils.dp2px(0.5f)

        private val paint by lazy {
            Paint(Paint.ANTI_ALIAS_FLAG)
        }

        init {
            // Reading paint here forces the lazy initializer during construction and sets its
            // color from the colorTransparency resource.
            paint.color = ResourceUtils.getColor(com.module.push.R.color.colorTransparency)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            // No extra space is reserved around items, so the drawn strips overlap the area of
            // neighbouring rows.
            outRect.set(0, 0, 0, 0)
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(canvas, parent, state)

            // onDraw paints beneath the children, so only the parts a child does not cover stay
            // visible.
            val count = parent.getChildCount()

            // 遍历绘制所有Item
            for (index in 0 until count) {
                val view = parent.getChildAt(index)

                // For example, a child spanning top 100 to bottom 200 with dividerHeight 2 gets a
                // rectangle from 98 to 202, which leaves a 2-pixel strip above and below it.
                val rect = Rect(view.getLeft(), view.getTop() - dividerHeight, view.getRight(), view.getBottom() + dividerHeight)
                canvas.drawRect(rect, paint)
            }
        }
    }

    companion object{
        fun newInstance():SettingActivity?{
            return SettingActivity()
        }
    }

    // Idle loops without any effect
    fun idleTail() {
        for (i in 0 until 24) {
        }
    }

    fun idleHead() {
        for (i in 0 until 74) {
        }
    }

    fun idleSpin() {
        for (i in 0 until 65) {
        }
    }

    fun idleStepWrapper() {
        for (i in 0 until 96) {
        }
        idleStep()
    }

    fun idleStep() {
        for (i in 0 until 68) {
        }
    }

    fun idleSequence() {
        idleHead()
        for (i in 0 until 66) {
        }
        idleTail()
    }

    fun idleWrapper() {
        for (i in 0 until 15) {
        }
        idleSequence()
    }

    fun idleShortSpin() {
        for (i in 0 until 10) {
        }
    }

}
