package app.weather.request

import app.location2.ApiResponse
import app.location2.DataLoader
import app.location2.HomeTools
import app.strings.StringDecoder
import app.cache.load.DiskCacheStrategy
import app.cache.load.LoadCallbacks
import app.network.api.ApiServices
import h.y.a.s_2
import h.y.a.u_2
import h.y.a.x
import v.a.b.i_2
import v.a.b.l.a_2
import v.a.b.m.p_2

class ForecastRequest : DiskCacheStrategy<String, HomeTools>() {
    override fun load(params: DataLoader<String, HomeTools>, listener: LoadCallbacks<in HomeTools>) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        i_2(ApiServices.instance.cesuanApi.getHomeTools(), null)
            .P(object : p_2<ApiResponse<HomeTools>> {
                override fun a(context: a_2, t: ApiResponse<HomeTools>?) {
                    listener.onSucceed(t?.data ?: HomeTools())
                }
            })
            .j(object : x {
                override fun onStart() { listener.onStart() }
            })
            .j(object : u_2 {
                override fun onError(t: Throwable) {
                    listener.onError(t)
                }
            })
            .j(object : s_2 {
                override fun onComplete() { listener.onComplete() }
            })
            .O()
    }
}
