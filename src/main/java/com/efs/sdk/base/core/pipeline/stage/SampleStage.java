/*
 * Randomly drops records using a per-tag percentage from the sample config. Records that pass
 * continue down the chain, and dropped ones reach no later stage.
 */
package com.efs.sdk.base.core.pipeline.stage;

import com.efs.sdk.base.core.config.policy.ConfigManager;
import com.efs.sdk.base.core.config.policy.SampleConfig;
import com.efs.sdk.base.core.model.LogRecord;

/**
 * 采样阶段 - 第一个处理阶段。
 * 根据配置的采样率决定是否处理该日志记录。
 * 在端到端数据流路径中位于：SampleStage → GzipStage。
 */
public final class SampleStage extends PipelineStage {

    @Override
    public final void process(LogRecord record) {
        ConfigManager configMgr = ConfigManager.getInstance();

        // 检查采样
        String tag = record.entry.tag;
        SampleConfig sampleConfig = configMgr.sampleConfig;
        double sampleRate = 100.0; // 默认不采样丢弃
        if (sampleConfig.rates.containsKey(tag)) {
            Double rate = sampleConfig.rates.get(tag);
            if (rate != null) {
                sampleRate = rate.doubleValue();
            }
        }

        // nextDouble() is in [0,1), so the scaled draw is in [0,100). With rate 30, a draw of 0.25
        // gives 25 and passes, while 0.4 gives 40 and is dropped. The default of 100 always
        // passes.
        boolean shouldSample = ConfigManager.random.nextDouble() * 100 <= sampleRate;
        if (!shouldSample) {
            return;
        }

        forward(record);
    }
}
