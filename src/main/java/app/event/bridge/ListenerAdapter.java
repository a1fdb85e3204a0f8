/*
 * Adapts a LocationListener to the Callback interface. Each onNext casts its data to LocationEvent
 * and forwards it with the session, so any other data type throws ClassCastException. Start, error
 * and finish go to the CallbackDefaults handlers, with this adapter passed as the callback.
 */
package app.event.bridge;

import app.base.core.callback.Callback;
import app.base.core.callback.CallbackDefaults;
import app.base.core.session.Session;

import app.location2.LocationEvent;
import app.location2.LocationListener;

public final class ListenerAdapter implements Callback {

    public final LocationListener delegate;

    public ListenerAdapter(LocationListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onNext(Session session, Object data) {
        delegate.onEvent(session, (LocationEvent) data);
    }

    @Override
    public void onStart(Session session) {
        CallbackDefaults.start(this, session);
    }

    @Override
    public void onError(Session session, Throwable t) {
        CallbackDefaults.error(this, session, t);
    }

    @Override
    public void onFinish(Session session) {
        CallbackDefaults.finish(this, session);
    }
}
