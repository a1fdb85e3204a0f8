/*
 * Provides a city picker screen with three parts: a three-column grid of preset hot cities, a row
 * for the GPS-located city, and a text search whose results come from the city repository's query
 * cache. Typing flows through searchWatcher and search into CitySearchManager, which runs one
 * lookup at a time and reports loading, error and list states back to the views through four
 * lambdas. A city chosen from the search list or from the GPS tracker ends in selectCity, which
 * returns the CityInfo as the activity result. Callers use the companion's start functions, which
 * register a result callback on the launching activity before starting this screen.
 */
package app.location2

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ad.callback.ContainerNativeListener
import app.ads.sdk.EventTracker
import app.cache.KeyValueCache
import app.cache.load.MutableLoadCallbacks
import app.calendar.view.ItemViewHolder
import app.location2.NetworkChecker
import app.strings.StringDecoder
import app.core.LayoutId
import app.intent.AdSdk
import app.push.PushFacade
import app.ui.DensityUtils
import app.ui.Tailor
import base.lib.utils.callback.SuccessCallback as Action1
import app.location2.ResultCallback
import app.util.ResourceUtils
import app.util.ToastUtils2
import app.util.list.BaseLayoutItem
import app.weather.request.LifecycleBinder
import com.weatherrada.adway.R
import location.LocationTracker

@LayoutId(R.layout.wal_iadne)
class CitySearchActivity : BaseActivity<ViewDataBinding>() {
    /**
     * Holds the hot-city tags shown in the grid; its items are filled once in onCreate.
     */
    private val hotCityAdapter = ViewTypeAdapter<CityTagItem>()
    private val searchAdapter = ViewTypeAdapter<CityItem>()
    /**
     * Taken from the WeatherManager singleton when the activity is constructed; initGpsCity and
     * runSearch dereference it with !!, so a null value makes them throw.
     */
    var cityRepository: CityManager? = WeatherManager.instance.getCityCache()
    var locationProvider: LifecycleBinder? = WeatherManager.instance.getLocationProvider()
    /**
     * Each of these getters calls findViewById on every access rather than caching the view, so
     * they can be used only after the content view exists.
     */
    private val layout_ActionBar get() = findViewById<View>(R.id.layout_ActionBar)
    private val layout_Search get() = findViewById<View>(R.id.layout_Search)
    private val view_AD get() = findViewById<FrameLayout>(R.id.view_AD)
    private val view_Cancel get() = findViewById<View>(R.id.view_Cancel)
    private val view_Clear get() = findViewById<View>(R.id.view_Clear)
    private val view_EditText get() = findViewById<EditText>(R.id.view_EditText)
    private val view_GpsCityName get() = findViewById<TextView>(R.id.view_GpsCityName)
    private val view_GpsCitySearch get() = findViewById<View>(R.id.view_GpsCitySearch)
    private val view_GpsCitySearchAnimation get() = findViewById<View>(R.id.view_GpsCitySearchAnimation)
    private val view_RecyclerView get() = findViewById<RecyclerView>(R.id.view_RecyclerView)
    private val view_SearchLoading get() = findViewById<View>(R.id.view_SearchLoading)
    private val view_SearchRecyclerView get() = findViewById<RecyclerView>(R.id.view_SearchRecyclerView)
    private val view_SearchTips get() = findViewById<TextView>(R.id.view_SearchTips)

    private val searchWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            val text = s.toString()
            // The search panel is hidden for empty text, but search() ignores empty text, so
            // clearing the field leaves the last results in the adapter while hiding them.
            layout_Search.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            search(text)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * The four lambdas are, in order, search start, search end, error message and result list; the
     * error lambda swaps the list for the tips text and the success lambda does the reverse.
     */
    private val citySearchManager = CitySearchManager({
        view_SearchLoading.visibility = View.VISIBLE
    }, {
        view_SearchLoading.visibility = View.GONE
    }, { message ->
        view_SearchTips.text = message
        view_SearchTips.visibility = View.VISIBLE
        view_SearchRecyclerView.visibility = View.GONE
    }, { list ->
        view_SearchTips.visibility = View.GONE
        view_SearchRecyclerView.visibility = View.VISIBLE
        // Replaces the previous results entirely rather than appending, so each completed search
        // shows only its own list.
        searchAdapter.clear()
        for (city in list) {
            searchAdapter.add(CityItem(city))
        }
    })

    private fun initSearch() {
        view_Clear.setOnClickListener { view_EditText.setText("") }
        val editText = view_EditText
        editText.addTextChangedListener(searchWatcher)
        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // On the IME search action the keyboard is hidden before the search runs; the
                    // search itself also runs from the text watcher, so the same text can be
                    // queried twice.
                    val manager = getSystemService(StringDecoder.decode("")) as InputMethodManager
                    if (manager.isActive) {
                        manager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                    }
                    search(view_EditText.text.toString())
                }
                // Returning false leaves the editor action unconsumed, so the default IME handling
                // still runs.
                return false
            }
        })
        // All three search views start hidden; the CitySearchManager callbacks decide which one
        // shows.
        view_SearchRecyclerView.visibility = View.GONE
        view_SearchTips.visibility = View.GONE
        view_SearchLoading.visibility = View.GONE
        view_SearchRecyclerView.layoutManager = LinearLayoutManager(getContext())
        view_SearchRecyclerView.itemAnimator = null
        view_SearchRecyclerView.adapter = searchAdapter
        searchAdapter.setOnItemClickListener { _, holder, _, _ ->
            EventTracker.report(610072)
            // The holder's item is always a CityItem here, because searchAdapter only ever
            // receives CityItem instances.
            selectCity((holder.item as CityItem).city)
        }
    }

    private fun loadAd() {
        // applyAvailableWidth supplies the container and its usable width; the native ad is
        // requested at that width with a height of 0f.
        AdSdk.applyAvailableWidth(view_AD) { container, width ->
            AdSdk.loadNative(getActivity(), StringDecoder.decode(""), width.toFloat(), 0f, ContainerNativeListener(container))
        }
    }

    override fun onBackPressed() {
        if (allowsBack()) {
            super.onBackPressed()
        }
    }

    /**
     * Returns true, so the back key and the cancel button both always close the screen.
     */
    private fun allowsBack() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker.report(610070)
        Tailor.fitStatusBar(layout_ActionBar, true)
        Tailor.setStatusBarStyle(window, true)
        view_Cancel.setOnClickListener {
            if (allowsBack()) {
                finish()
            }
        }
        val recyclerView = view_RecyclerView
        recyclerView.layoutManager = GridLayoutManager(getContext(), 3)
        recyclerView.addItemDecoration(MyItemDecoration())
        recyclerView.adapter = hotCityAdapter
        // Nine hot-city names are added as tags; tapping one only fills the search field and does
        // not select a city.
        for (name in listOf(StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))) {
            hotCityAdapter.add(CityTagItem(name))
        }
        loadAd()
        initGpsCity()
        initSearch()
        // A text passed by start() is placed in the field, which fires searchWatcher and therefore
        // runs a search right away.
        intent.getStringExtra(cityExtraKey)?.let { setSearchText(it) }
    }

    class CityItem(val city: CityInfo) : BaseLayoutItem(R.layout.wal_iadnh) {
        public override fun onBindView(holder: ItemViewHolder<*>) {
            holder.setText(R.id.view_Info, city.getSearchInfo().toString())
        }
    }

    inner class CityTagItem(val cityName: String) : BaseLayoutItem(R.layout.wal_iadnf) {
        public override fun onBindView(holder: ItemViewHolder<*>) {
            // The tag is drawn as selected when any saved city's id contains the tag name. For
            // example, the name "X" matches an id "X-1".
            val contains = cityRepository?.getCities()?.any { it.getId().contains(cityName) } == true
            holder.setText(com.module.push.R.id.view_Title, cityName)
            holder.getView(com.module.push.R.id.view_Title).isSelected = contains
            holder.getView(com.module.push.R.id.view_Title).setOnClickListener { setSearchText(cityName) }
        }
    }

    /**
     * Gives each grid cell 15dp of space on its right and bottom and none on its left and top, so
     * the gaps appear between and below the cells.
     */
    class MyItemDecoration : RecyclerView.ItemDecoration() {
        val dividerTop by lazy { DensityUtils.dp2px(0.0f) }

        val dividerBottom by lazy { DensityUtils.dp2px(15.0f) }

        val dividerLeft by lazy { DensityUtils.dp2px(0.0f) }

        val dividerRight by lazy { DensityUtils.dp2px(15.0f) }

        override fun getItemOffsets(outRect: Rect, v: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, v, parent, state)
            outRect[dividerLeft, dividerTop, dividerRight] = dividerBottom
        }
    }

    private fun initGpsCity() {
        // The GPS row is shown only when the repository already holds a GPS city; the location
        // icon is drawn to the right of the name only when isShowGpsIco() is true.
        val gpsLocalCity = cityRepository!!.getGpsLocalCity()
        view_GpsCityName.visibility = if (gpsLocalCity == null) View.GONE else View.VISIBLE
        gpsLocalCity?.let {
            view_GpsCityName.text = it.cityManagerList_CityTitle
            view_GpsCityName.setCompoundDrawablesWithIntrinsicBounds(null, null
                , if (it.isShowGpsIco()) ResourceUtils.getDrawable(com.module.push.R.drawable.ic_local_black) else null, null)
        }
        val locationTracker = LocationTracker(this)
        locationTracker.setListener(object : LocationTracker.Listener {
            override fun onStart() {
                view_GpsCitySearchAnimation.visibility = View.VISIBLE
            }

            override fun onStop() {
                view_GpsCitySearchAnimation.visibility = View.GONE
                ToastUtils2.showToast(StringDecoder.decode(""))
            }

            // A located city is selected at once, which finishes the screen when the network is
            // available; the push tags are synced in either case.
            override fun onResult(city: CityInfo) {
                view_GpsCitySearchAnimation.visibility = View.GONE
                selectCity(city)
                PushFacade.syncTags(city)
            }
        })
        view_GpsCitySearch.setOnClickListener({
            // Tapping the GPS row goes through startIfAllowed, while the result callback below
            // calls startTracking directly once the permission check passes.
            locationTracker.startIfAllowed()
        })
        addResultCallback(object : ResultCallback<Int, Int, Intent> {
            override fun onResult(code: Int?, resultCode: Int?, data: Intent?) {
                // Reacts only to request code 2731 and ignores the result code; tracking starts
                // only when BaseActivity.checkPermission returns true.
                if (code != null && code == 2731) {
                    if (BaseActivity.checkPermission(StringDecoder.decode(""), StringDecoder.decode(""))) {
                        EventTracker.reportWithValue(620100, StringDecoder.decode(""))
                        locationTracker.startTracking()
                    }
                }
            }
        })
    }

    private fun search(text: String) {
        // Empty text never reaches the manager, so the loading, tips and list views keep their
        // last state.
        if (TextUtils.isEmpty(text)) {
            return
        }
        citySearchManager.query(text)
    }

    private fun setSearchText(text: String) {
        view_EditText.setText(text)
    }

    /**
     * Runs one search at a time; a query made while a search is running is kept
     * as the pending query and run when the current search completes.
     */
    inner class CitySearchManager constructor(val onSearchStart: (() -> Unit)? = null
                                              , val onSearchEnd: (() -> Unit)? = null
                                              , val onError: ((String) -> Unit)? = null
                                              , val onSucceed: ((List<CityInfo>) -> Unit)? = null) {
        /**
         * Holds only the latest query: several calls to query() before a search frees up overwrite
         * each other, and only the last one runs.
         */
        var pendingQuery: String? = null
        /**
         * Stays false while a load is in flight; the completion listener sets it back to true and
         * calls runSearch again, which drains any query that arrived in the meantime.
         */
        var ready: Boolean = true

        fun query(query: String) {
            synchronized(this) {
                pendingQuery = query
            }
            // Runs the search immediately if the manager is ready; otherwise the query waits in
            // pendingQuery.
            runSearch()
        }

        fun runSearch() {
            if (ready) {
                val query = pendingQuery
                if (query != null) {
                    // ready is cleared before pendingQuery is taken, so a runSearch call made
                    // during this load does nothing until onComplete.
                    ready = false
                    synchronized(this) {
                        pendingQuery = null
                    }
                    cityRepository!!.getQueryCache()
                            .execute(DataLoader<String, MutableList<CityInfo>>(query, lifecycle, LoadModel.CACHE_ONLY)
                                    .addListener(MutableLoadCallbacks<MutableList<CityInfo>>(onError = { e ->
                                        onError?.invoke(e.message.orEmpty())
                                    }, onSucceed = { list ->
                                        if (list.isEmpty()) {
                                            // An empty result is reported through onError with a
                                            // message built around the query, so the tips text
                                            // shows in place of an empty list.
                                            onError?.invoke(StringDecoder.decode("") + query + StringDecoder.decode(""))
                                        } else {
                                            onSucceed?.invoke(list)
                                        }
                                    }).apply { onCached = onSucceed })
                                    .addListener(MutableLoadCallbacks<MutableList<CityInfo>>(onComplete = {
                                        ready = true
                                        runSearch()
                                    }))
                                    .addListener(MutableLoadCallbacks<MutableList<CityInfo>>(onStart = {
                                        onSearchStart?.invoke()
                                    }, onComplete = {
                                        onSearchEnd?.invoke()
                                    })))
                }
            }
        }
    }

    private fun selectCity(city: CityInfo) {
        // Without a network the screen stays open and only a toast is shown; otherwise the city is
        // returned under cityExtraKey, stored in KeyValueCache and the activity finishes.
        if (NetworkChecker.isNetworkAvailable()) {
            val intent = Intent()
            intent.putExtra(cityExtraKey, city)
            setResult(Activity.RESULT_OK, intent)
            KeyValueCache.putParcelable(StringDecoder.decode(""), city)
            finish()
        } else ToastUtils2.showToast(StringDecoder.decode(""))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the native ad loaded in loadAd.
        AdSdk.destroyNative(getActivity(), StringDecoder.decode(""))
    }

    companion object {
        private var tagText = StringDecoder.decode("")
        /**
         * Separate request codes for the plain launch (3234) and the launch with search text
         * (3235); each registered callback acts only on its own code.
         */
        private var requestCode = 3234
        private var cityExtraKey = StringDecoder.decode("")

        private var textRequestCode = 3235

        fun startForResult(activity: BaseActivity<ViewDataBinding>, action: Action1<CityInfo>? = null) {
            startForResult(activity, Intent(activity, CitySearchActivity::class.java), requestCode, action)
        }

        /** Opens the screen with the text in its search field, searched at once; the chosen city goes to the action. */
        fun start(activity: BaseActivity<ViewDataBinding>, text: String, action: Action1<CityInfo>? = null) {
            // The search text travels under cityExtraKey, the same key under which selectCity
            // returns the chosen CityInfo.
            startForResult(activity, Intent(activity, CitySearchActivity::class.java).putExtra(cityExtraKey, text), textRequestCode, action)
        }

        private fun startForResult(activity: BaseActivity<ViewDataBinding>, intent: Intent, request: Int, action: Action1<CityInfo>?) {
            // The callback is added before startActivityForResult so that it is already in place
            // when the result comes back; it ignores other request codes and any result other than
            // RESULT_OK.
            activity.addResultCallback(object : ResultCallback<Int, Int, Intent> {
                override fun onResult(code: Int?, resultCode: Int?, data: Intent?) {
                    if (code == null || code != request) {
                        return
                    }
                    if (resultCode == null || resultCode != Activity.RESULT_OK) {
                        return
                    }
                    action?.call(data?.getParcelableExtra<CityInfo>(cityExtraKey) as CityInfo)
                }
            })
            activity.startActivityForResult(intent, request)
        }
    }
}
