// Stand-in for the "hope" SDK suite: the start-up callbacks the launcher calls.
package app.calendar.view;

public interface SdkInitCallbacks {
    void initHopeSDK();

    void initNewProcessSDK();

    void initOtherSDK();
}
