/*
 * Supplies request headers that SdkConfig's header info builds from the app context and the
 * current ServerTime value, rebuilt on every get call.
 */
package app.ads.sdk;

import app.util.ServerTime;

import app.net.device.info.ParamSupplier;

import app.calendar.view.SdkConfig;

import java.util.Map;

import app.core.AppContext;

public class HeaderProvider implements ParamSupplier {
    @Override
    public Map<String, String> get() {
        return SdkConfig.getInstance().getHeaderInfo().buildHeader(AppContext.getContext(), ServerTime.INSTANCE.get());
    }
}
