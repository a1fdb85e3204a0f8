/*
 * Stores a timestamp under a cache key and checks whether it falls in the same period as now, a
 * period being whatever the shared format keeps of a time.
 */
package date.stamp;

import app.cache.KeyValueCache;
import app.strings.StringDecoder;

import java.text.SimpleDateFormat;

import app.time.DateUtils;

/**
 * 一个标记式的数据操作类，用于确定一个行为在当前时间段（按格式划分）内是否已被记录
 */
public class TimeFlag {
    private String key;
    private static final SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));

    public TimeFlag(String key) {
        this.key = key;
    }

    /**
     * 判断上次标记时间与当前时间按格式化后是否相同
     *
     * @return 格式化结果相同则返回true，否则返回false
     */
    public boolean isCurrentPeriod() {
        // An unmarked key reads as 0, the epoch, so it matches only if now formats to the same
        // text.
        long timeMs = KeyValueCache.getLongOr(key, 0L);

        String lastRecord = DateUtils.format(timeMs, format);
        String current = DateUtils.format(System.currentTimeMillis(), format);

        return lastRecord.equals(current);
    }

    /**
     * 记录当前时间
     */
    public void markNow() {
        long now = System.currentTimeMillis();
        KeyValueCache.putLong(key, now);
    }
}
