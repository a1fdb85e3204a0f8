/*
 * Coordinates ad display for each ad unit. One singleton keeps an AdSlotState per unit id, created
 * on first use by slotFor. Within a unit, current holds at most one shown slot. show drops a
 * request while the unit is busy, but queueShow parks it in pending. onLoaded and onError release
 * the current slot, which then tries the most recently queued pending slot. A current slot older
 * than five seconds is released at the next show attempt. request, onShow, onClick and onClose
 * only log; every log line carries the slot's tag, unit id and identity hash.
 */
package app.ads;

import android.view.View;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import app.log.Logger;
import app.strings.StringDecoder;

public class AdManager {

	public final HashMap<String, AdSlotState> slots = new HashMap<String, AdSlotState>();

	private static AdManager instance;

	public interface AdSlot {
		public abstract boolean isReady();

		public abstract String getUnitId();

		public abstract void show();

		public abstract String getLogTag();

		public abstract void setVisibility(int visibility);

	}

	public static final class AdSlotState {
		public AdSlot current = null;
		public ArrayList<AdSlot> pending;
		/**
		 * 5 * 1000 = 5000 ms after shownAt before the current slot counts as stale.
		 */
		private static final long TIMEOUT_MS = 5 * 1000;
		public String unitId;
		public long shownAt;

		public synchronized void release(AdSlot slot) {
			if (slot == null)
				return;
			// Only the slot now showing can free the unit; a release from any other slot only logs
			// both identity hashes.
			if (current == slot) {
				logWarn(slot, StringDecoder.decode(""));
				current = null;
				if (!pending.isEmpty()) {
					// pending is used as a stack, so the last queued slot is tried first. current
					// was just cleared, so that slot is shown if it is ready. Otherwise it is
					// dropped with a warning.
					showSlot(pending.remove(pending.size() - 1), StringDecoder.decode(""), true);
				}
			} else {
				logInfo(slot, MessageFormat.format(StringDecoder.decode(""), hashOf(current), hashOf(slot)));
			}
		}

		// A slot shown longer than TIMEOUT_MS ago is released; busy only if a pending slot then took its place.
		private boolean isBusy() {
			boolean isBusy = current != null;
			// Math.abs also treats the clock moving back more than 5000 ms as expired.
			boolean isOutDate = Math.abs(System.currentTimeMillis() - shownAt) > TIMEOUT_MS;
			if (isBusy && isOutDate) {
				logInfo(current, StringDecoder.decode(""));
				release(current);
				return current != null;
			}
			return isBusy;
		}

		public void tryShow(AdSlot slot) {
			showSlot(slot, StringDecoder.decode(""), false);
		}

		public AdSlotState(String unitId) {
			this.unitId = unitId;
			this.pending = new ArrayList<AdSlot>();
		}

		private void showSlot(AdSlot slot, String from, boolean waitable) {

			if (slot == null)
				return;
			if (!isBusy()) {
				if (slot.isReady()) {
					shownAt = System.currentTimeMillis();
					current = slot;
					// The view is hidden before show(); onLoaded later sets it VISIBLE.
					slot.setVisibility(View.GONE);
					slot.show();
				} else {
					logWarn(slot, MessageFormat.format(StringDecoder.decode(""), from));
				}
			} else if (waitable) {
				logInfo(slot, StringDecoder.decode(""));
				// Queued without a readiness check; isReady is tested only when release promotes
				// it.
				pending.add(slot);
			} else {
				logInfo(slot, MessageFormat.format(StringDecoder.decode(""), from, hashOf(current)));
			}
		}

		/**
		 * Takes this state's lock, as release does; tryShow does not take it.
		 */
		public synchronized void enqueueShow(AdSlot slot) {
			showSlot(slot, StringDecoder.decode(""), true);
		}

	}

	private AdManager() {

	}

	public static final AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public static final String hashOf(Object slot) {
		// Hex identity hash, e.g. "1b6d3586", so log lines can tell apart slot objects that share
		// a unit id.
		return slot == null ? StringDecoder.decode("") : Integer.toHexString(System.identityHashCode(slot));
	}

	private static final String tagOf(AdSlot slot) {
		return (slot == null) ? StringDecoder.decode("") : slot.getLogTag();
	}

	private static final String unitIdOf(AdSlot slot) {
		return (slot == null) ? StringDecoder.decode("") : slot.getUnitId();
	}

	public static final void logInfo(AdSlot slot, String message) {
		Logger.info(MessageFormat.format(StringDecoder.decode(""), tagOf(slot), unitIdOf(slot), message, hashOf(slot)));
	}

	public static final void logWarn(AdSlot slot, String message) {
		Logger.warn(MessageFormat.format(StringDecoder.decode(""), tagOf(slot), unitIdOf(slot), message, hashOf(slot)));
	}

	public void request(AdSlot slot) {
		logWarn(slot, StringDecoder.decode(""));
	}

	public void dismiss(AdSlot slot) {
		logWarn(slot, StringDecoder.decode(""));
		if (slot != null) {
			slot.setVisibility(View.GONE);
		}
	}

	public void show(AdSlot slot) {
		slotFor(slot).tryShow(slot);
	}

	public void onShow(AdSlot slot) {
		logWarn(slot, StringDecoder.decode(""));
	}

	public void onClick(AdSlot slot) {
		logWarn(slot, StringDecoder.decode(""));
	}

	public void onClose(AdSlot slot) {
		logWarn(slot, StringDecoder.decode(""));
	}

	public void onError(AdSlot slot, int errCode, String errMessage) {
		logInfo(slot, MessageFormat.format(StringDecoder.decode(""), errCode, errMessage));
		if (slot != null) {
			slot.setVisibility(View.GONE);
		}
		// An error frees the unit just as a load does, so a failed slot does not hold up its
		// queue.
		slotFor(slot).release(slot);
	}

	public void onLoaded(AdSlot slot) {
		logWarn(slot, StringDecoder.decode(""));
		if (slot != null) {
			slot.setVisibility(View.VISIBLE);
		}
		slotFor(slot).release(slot);
	}

	public void queueShow(AdSlot slot) {
		slotFor(slot).enqueueShow(slot);
	}

	/**
	 * Creates the state for a unit id on first use; a null slot shares the entry keyed by
	 * unitIdOf(null).
	 */
	private AdSlotState slotFor(AdSlot slot) {
		String unitId = unitIdOf(slot);
		AdSlotState slotState = slots.get(unitId);
		if (slotState == null) {
			slotState = new AdSlotState(unitId);
			slots.put(unitId, slotState);
		}
		return slotState;
	}

}
