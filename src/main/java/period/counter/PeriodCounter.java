/*
 * Keeps a count per date period in one cached int; getCount and setCount leave the period bits
 * alone, so only the constructor resets the count when the period changes.
 */
package period.counter;

import app.cache.KeyValueCache;
import app.strings.StringDecoder;

import java.text.SimpleDateFormat;

import app.time.DateUtils;

/**
 * 一个计数统计类，用于计算当前时间段之内的某项行为的发生次数。
 * <p>
 * 高位保存时间段，低 12 位保存计数；构造时若时间段已变化，计数清零
 */
public class PeriodCounter {
    private static final int LOW_MASK = 0x00000FFF;  // 4095;
    private static final int HIGH_MASK = 0xFFFFF000;

    private String key;

    public PeriodCounter(String key) {
        this.key = key;
        int currentPeriod = currentPeriod();
        // An absent key reads as 0, period 0, so a new key is written as the current period with
        // count 0.
        int storedPeriod = (readValue() & HIGH_MASK) >> 12;

        if (storedPeriod != currentPeriod) {
            writeValue(currentPeriod << 12);
        }
    }

    private int readValue() {
        return KeyValueCache.getIntOr(key, 0);
    }

    private int currentPeriod() {
        long now = System.currentTimeMillis();
        String period = DateUtils.format(now, new SimpleDateFormat(StringDecoder.decode("")));

        return Integer.parseInt(period);
    }

    private void writeValue(int value) {
        KeyValueCache.putInt(key, value);
    }

    public int getCount() {
        return readValue() & LOW_MASK;
    }

    public void setCount(int count) {
        int oldValue = readValue();
        // Counts wrap at 4096: setCount(4097) stores 1; period 7 with count 3 is stored as 7<<12|3
        // = 28675.
        int newValue = (oldValue & HIGH_MASK) | (count & LOW_MASK);
        writeValue(newValue);
    }
}
