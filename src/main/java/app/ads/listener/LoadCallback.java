/*
 * Callback hooks that report a load's start, finish, success and failure.
 */
package app.ads.listener;

public interface LoadCallback {

    void onStart();

    void onFinish();

    void onSuccessful();

    void onFailure();
}
