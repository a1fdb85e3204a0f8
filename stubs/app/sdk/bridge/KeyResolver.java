// Stand-in for the SDK's key bridge interface: an app-side resolver of SDK keys.
package app.sdk.bridge;

public interface KeyResolver {
    String resolve(String key);
}
