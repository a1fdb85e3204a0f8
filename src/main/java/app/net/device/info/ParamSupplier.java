/*
 * A source of a string parameter map, built on each get call.
 */
package app.net.device.info;

import java.util.Map;

public interface ParamSupplier {

    Map<String, String> get();
}
