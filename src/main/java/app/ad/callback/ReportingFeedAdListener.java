/*
 * Wraps a feed-ad load listener. Errors and loaded lists are logged through the inherited
 * reporter, then the delegate call is posted through MainThreadRunner. onFinish is forwarded the
 * same way but is not logged. The delegate is used without a null check, so the constructor needs
 * a non-null listener.
 */
package app.ad.callback;

import app.strings.StringDecoder;

import java.text.MessageFormat;
import java.util.List;

import app.core.MainThreadRunner;

import app.calendar.view.AdSdk;
import app.calendar.view.FeedAd;

public class ReportingFeedAdListener extends AdEventReporter implements AdSdk.FeedAdLoadListener {

    public AdSdk.FeedAdLoadListener delegate;

    public ReportingFeedAdListener(String placementId, String posID, AdSdk.FeedAdLoadListener listener) {
        super(placementId, posID);
        this.delegate = listener;
    }

    private void notifyError(int code, String message) {
        delegate.onError(code, message);
    }

    private void notifyLoaded(List<FeedAd> ads) {
        delegate.onLoaded(ads);
    }


    @Override
    public void onError(int code, String message) {
        logError(MessageFormat.format(StringDecoder.decode(""), code, message));
        MainThreadRunner.run(() -> notifyError(code, message));
    }

    @Override
    public void onLoaded(List<FeedAd> ads) {
        // The list is formatted into the log text, and the lambda captures the same list reference
        // rather than a copy, so later changes to it show in what the delegate receives.
        logEvent(MessageFormat.format(StringDecoder.decode(""), ads));
        MainThreadRunner.run(() -> notifyLoaded(ads));
    }

    @Override
    public void onFinish() {
        // Calls the delegate directly inside the lambda, with no log entry, unlike onError and
        // onLoaded.
        MainThreadRunner.run(() -> delegate.onFinish());
    }

}
