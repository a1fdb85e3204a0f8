package app.calendar.view;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public interface InitConfig {
    @NonNull
    long getAppId();

    @NonNull
    String getAppKey();

    @NonNull
    String getChannel();

    @NonNull
    String getSdkConnectionURL();

    /**
     * AK接入使用的密钥
     * 为空时不走AK接入
     */
    String getSecret();

    /**
     * 是否开启线上审核
     */
    boolean enableAuditByServer();

    /**
     * (毫秒）请求线上审核数据结果最大判定时间。
     * 大于该时间没回调的会执行初始化
     */
    @IntRange(from = 1, to = 10000)
    int requestAuditMaxMilliseconds();
}
