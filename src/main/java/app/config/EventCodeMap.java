/*
 * Turns event codes from the SDK bridge into the codes sent to EventTracker, acting as its
 * EventLogger. The constructor fills a fixed table of 94 pairs in three runs: 100200–100252 to
 * 620500–620552, 100300–100338 to 620600–620638, and 100600–100601 to 620700–620701. Each run
 * keeps the last two digits of the code. logEvent looks up each incoming code and reports only the
 * codes that have a mapping.
 */
package app.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.ads.sdk.EventTracker;
import app.sdk.bridge.EventLogger;

public class EventCodeMap implements EventLogger {
  private final Map<Integer, Integer> codeMap = new HashMap<Integer, Integer>();

  public EventCodeMap() {
    // SDK event code -> code reported to EventTracker
    codeMap.put(100200, 620500);
    codeMap.put(100201, 620501);
    codeMap.put(100202, 620502);
    codeMap.put(100203, 620503);
    codeMap.put(100204, 620504);
    codeMap.put(100205, 620505);
    codeMap.put(100206, 620506);
    codeMap.put(100207, 620507);
    codeMap.put(100208, 620508);
    codeMap.put(100209, 620509);
    codeMap.put(100210, 620510);
    codeMap.put(100211, 620511);
    codeMap.put(100212, 620512);
    codeMap.put(100213, 620513);
    codeMap.put(100214, 620514);
    codeMap.put(100215, 620515);
    codeMap.put(100216, 620516);
    codeMap.put(100217, 620517);
    codeMap.put(100218, 620518);
    codeMap.put(100219, 620519);
    codeMap.put(100220, 620520);
    codeMap.put(100221, 620521);
    codeMap.put(100222, 620522);
    codeMap.put(100223, 620523);
    codeMap.put(100224, 620524);
    codeMap.put(100225, 620525);
    codeMap.put(100226, 620526);
    codeMap.put(100227, 620527);
    codeMap.put(100228, 620528);
    codeMap.put(100229, 620529);
    codeMap.put(100230, 620530);
    codeMap.put(100231, 620531);
    codeMap.put(100232, 620532);
    codeMap.put(100233, 620533);
    codeMap.put(100234, 620534);
    codeMap.put(100235, 620535);
    codeMap.put(100236, 620536);
    codeMap.put(100237, 620537);
    codeMap.put(100238, 620538);
    codeMap.put(100239, 620539);
    codeMap.put(100240, 620540);
    codeMap.put(100241, 620541);
    codeMap.put(100242, 620542);
    codeMap.put(100243, 620543);
    codeMap.put(100244, 620544);
    codeMap.put(100245, 620545);
    codeMap.put(100246, 620546);
    codeMap.put(100247, 620547);
    codeMap.put(100248, 620548);
    codeMap.put(100249, 620549);
    codeMap.put(100250, 620550);
    codeMap.put(100251, 620551);
    codeMap.put(100252, 620552);
    // The second run starts at 100300, so 100253–100299 have no entry.
    codeMap.put(100300, 620600);
    codeMap.put(100301, 620601);
    codeMap.put(100302, 620602);
    codeMap.put(100303, 620603);
    codeMap.put(100304, 620604);
    codeMap.put(100305, 620605);
    codeMap.put(100306, 620606);
    codeMap.put(100307, 620607);
    codeMap.put(100308, 620608);
    codeMap.put(100309, 620609);
    codeMap.put(100310, 620610);
    codeMap.put(100311, 620611);
    codeMap.put(100312, 620612);
    codeMap.put(100313, 620613);
    codeMap.put(100314, 620614);
    codeMap.put(100315, 620615);
    codeMap.put(100316, 620616);
    codeMap.put(100317, 620617);
    codeMap.put(100318, 620618);
    codeMap.put(100319, 620619);
    codeMap.put(100320, 620620);
    codeMap.put(100321, 620621);
    codeMap.put(100322, 620622);
    codeMap.put(100323, 620623);
    codeMap.put(100324, 620624);
    codeMap.put(100325, 620625);
    codeMap.put(100326, 620626);
    codeMap.put(100327, 620627);
    codeMap.put(100328, 620628);
    codeMap.put(100329, 620629);
    codeMap.put(100330, 620630);
    codeMap.put(100331, 620631);
    codeMap.put(100332, 620632);
    codeMap.put(100333, 620633);
    codeMap.put(100334, 620634);
    codeMap.put(100335, 620635);
    codeMap.put(100336, 620636);
    codeMap.put(100337, 620637);
    codeMap.put(100338, 620638);
    // The third run maps to 6207xx, not the 520300 offset the first two runs share (100600 +
    // 520300 would be 620900).
    codeMap.put(100600, 620700);
    codeMap.put(100601, 620701);
  }

  /**
   * Returns 0 for any unmapped code. Every mapped value is positive, so 0 can stand for "no
   * mapping".
   */
  private int mapCode(int rawCode) {
    Integer mapped = codeMap.get(rawCode);
    return mapped == null ? 0 : mapped;
  }

  private int fallbackCode(int rawCode) {
    return 0;
  }

  @Override
  public void logEvent(Context ctx, int eventCode, long value, HashMap<String, String> extras) {
    // Only eventCode is used; ctx, value and extras play no part in the result.
    int platformCode = mapCode(eventCode);
    // E.g. 100215 maps to 620515 and is reported, while 100253 maps to 0 and nothing is sent.
    if (platformCode > 0) {
      EventTracker.report(platformCode);
    }
  }
}
