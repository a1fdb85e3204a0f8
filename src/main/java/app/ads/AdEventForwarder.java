/*
 * Ties one AdSlot to the shared AdManager. load, show, queueShow and dismiss pass the slot to the
 * manager. Each ADListener callback first reports its event for this slot to the manager, then
 * forwards the same call to the delegate when one is set.
 */
package app.ads;

import app.ads.AdManager.AdSlot;
import app.calendar.view.AdWidget.ADListener;

public class AdEventForwarder implements ADListener {
	
	private AdSlot slot;
	/**
	 * Optional listener; while it is null, callbacks only reach AdManager.
	 */
	private ADListener delegate;

	public AdEventForwarder(AdSlot slot) {
		this.slot = slot;
	}

	public void load() {
		// request in AdManager only logs; it does not load anything by itself.
		AdManager.getInstance().request(slot);
	}

	public void dismiss() {
		AdManager.getInstance().dismiss(slot);
	}

	public void show() {
		AdManager.getInstance().show(slot);
	}

	public void queueShow() {
		AdManager.getInstance().queueShow(slot);
	}
	public void setDelegate(ADListener delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onAdShow() {
		AdManager.getInstance().onShow(slot);
		// The field is read once into a local, so the null check and the call use the same
		// reference even if setDelegate runs in between.
		ADListener delegate = this.delegate;
		if (delegate != null)
			delegate.onAdShow();
	}

	@Override
	public void onClick() {
		AdManager.getInstance().onClick(slot);
		if (delegate != null) {
			delegate.onClick();
		}
	}

	@Override
	public void onClose() {
		AdManager.getInstance().onClose(slot);
		if (delegate != null) {
			delegate.onClose();
		}
	}

	@Override
	public void onError(int eCode, String eMessage) {
		AdManager.getInstance().onError(slot, eCode, eMessage);
		if (delegate != null) {
			delegate.onError(eCode, eMessage);
		}

	}

	@Override
	public void onLoaded() {
		AdManager.getInstance().onLoaded(slot);
		if (delegate != null) {
			delegate.onLoaded();
		}
	}

}
