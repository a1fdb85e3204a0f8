package date.stamp;

import app.strings.StringDecoder;

import java.text.SimpleDateFormat;

import app.time.DateUtils;

/**
 * 一个 date 窗口类，用于判断一个时间是否在某个时间范围内
 */
public class DateWindow {
    public static final SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));


    /**
     * 将时间戳按 format 格式化后再解析，得到截断后的时间戳
     *
     * @param time 待处理的时间戳
     * @return 转换后的时间戳
     */
    public static long truncateToFormat(long time) {
        String formatted = DateUtils.format(time, format);
        return DateUtils.parse(formatted, format);
    }

    /**
     * 判断一个时间截断后是否比基准时间大，比结束时间小
     *
     * @param from 基准时间
     * @param to   结束时间
     * @param time 要求检查的时间
     * @return 当检查时间在基准时间之后，结束时间之前时返回true，否则返回false
     */
    public static boolean isWithin(String from, String to, long time) {
        long begin = DateUtils.parse(from, format);
        long end = DateUtils.parse(to, format);
        long truncated = truncateToFormat(time);

        return truncated > begin && truncated < end;
    }
}
