package app.location2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.KeyValueCache
import app.cache.load.MutableLoadCallbacks
import app.calendar.view.ItemAdapter
import app.calendar.view.ItemViewHolder
import app.location2.NetworkChecker
import app.strings.StringDecoder
import app.log.Logger
import app.common.function.Action
import app.common.function.ResultHandler
import app.core.LayoutId
import app.util.ColorUtils
import app.util.ToastUtils2
import app.util.item.BaseLayoutItem
import com.weatherrada.adway.R

/**
 * 城市搜索页
 */
@LayoutId(R.layout.wal_iadng)
class CitySearchActivity : BaseActivity<ViewDataBinding>() {
    var presenter: CityManager? = WeatherRepository.getInstance().getCityManager()

    private val adapter = ViewTypeAdapter<CityItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<StatusView>(Ids.id.view_ErrorUnifyView).setMessageColor(ColorUtils.getColor(com.module.push.R.color.colorGray_alp8))

        if (TextUtils.isEmpty(intent.getStringExtra(cityExtraKey))) {
            val editText = findViewById<EditText>(Ids.id.view_EditText)
            editText.setFocusable(true)
            editText.setFocusableInTouchMode(true)
            editText.requestFocus()
        }

        findViewById<TextView>(Ids.id.view_Cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<ImageView>(Ids.id.view_Clear).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<EditText>(Ids.id.view_EditText).setText("")
            }
        })

        findViewById<RecyclerView>(Ids.id.view_RecyclerView).setLayoutManager(LinearLayoutManager(activityContext))
        findViewById<RecyclerView>(Ids.id.view_RecyclerView).setAdapter(adapter)
        adapter.setOnItemClickListener(object : ItemAdapter.OnItemClickListener<CityItem> {
            override fun onItemClick(
                wrapperAdapter: ItemAdapter<CityItem>,
                itemViewHolder: ItemViewHolder<CityItem>,
                view: View,
                position: Int
            ) {
                returnCity(itemViewHolder.item.city)
            }
        })

        findViewById<EditText>(Ids.id.view_EditText).setText(intent.getStringExtra(cityExtraKey) ?: "")
        findViewById<EditText>(Ids.id.view_EditText).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // 点击搜索键时隐藏软键盘并搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val imm = getSystemService(StringDecoder.decode("")) as InputMethodManager
                    if (imm.isActive) {
                        //如果开启
                        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                    }
                    search(findViewById<EditText>(Ids.id.view_EditText).text.toString())
                }
                return false
            }
        })

        search(findViewById<EditText>(Ids.id.view_EditText).text.toString())

        FocusKeyboardHelper.attachTo(findViewById<EditText>(Ids.id.view_EditText))
    }

    private fun search(text: String?) {
        Logger.log(StringDecoder.decode("") + text)
        if (text == null || text.isEmpty()) return

        presenter!!.getQueryCache().execute(
            DataLoader(text, lifecycle, CachePolicy.CACHE_ONLY)
                .addListener(Subscribers.instance.createWaitDialogSubscriber(activityContext))
                .addListener(MutableLoadCallbacks(
                    onError = { e ->
                        adapter.clear()
                        findViewById<StatusView>(Ids.id.view_ErrorUnifyView).setMessage(e.message)
                        findViewById<StatusView>(Ids.id.view_ErrorUnifyView).setShow(true)
                    },
                    onComplete = { data ->
                        adapter.clear()
                        for (city in data) {
                            adapter.add(CityItem(city))
                        }

                        if (data.isEmpty()) {
                            findViewById<StatusView>(Ids.id.view_ErrorUnifyView)
                                .setMessage(StringDecoder.decode("") + text + StringDecoder.decode(""))
                            findViewById<StatusView>(Ids.id.view_ErrorUnifyView).setShow(true)
                        } else {
                            findViewById<StatusView>(Ids.id.view_ErrorUnifyView).setShow(false)
                        }
                    }
                ))
        )
    }

    private fun returnCity(city: CityInfo) {
        if (NetworkChecker.isConnected()) {
            val i = Intent()
            i.putExtra(cityExtraKey, city)
            setResult(RESULT_OK, i)

            KeyValueCache.putParcelable(StringDecoder.decode(""), city)

            finish()
        } else {
            ToastUtils2.showToast(StringDecoder.decode(""))
        }
    }

    inner class SearchListener : SearchInputListener() {
        override fun onSearch(text: String) {
            search(text)
        }
    }

    class CityItem(val city: CityInfo) : BaseLayoutItem(R.layout.wal_iadnh) {
        override fun bindItem(holder: ItemViewHolder<*>) {
            holder.setText(R.id.view_Info, city.getSearchInfo().toString())
        }
    }

    companion object {
        private var requestCode = 3235
        private var cityExtraKey = StringDecoder.decode("")

        fun start(activity: BaseActivity<ViewDataBinding>, text: String, action: Action<CityInfo>? = null) {
            activity.registerResultCallback(object : ResultHandler<Int?, Int?, Intent?> {
                override fun onResult(requestCode: Int?, resultCod: Int?, data: Intent?) {
                    if (requestCode?.let { it == CitySearchActivity.requestCode } == true) {
                        if (resultCod?.let { it == Activity.RESULT_OK } == true) {
                            action?.call(data?.getParcelableExtra<Parcelable>(cityExtraKey) as CityInfo)
                        }
                    }
                }
            })

            val intent = Intent(activity, CitySearchActivity::class.java)
            intent.putExtra(cityExtraKey, text)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
