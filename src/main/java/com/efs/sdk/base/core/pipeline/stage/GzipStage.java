package com.efs.sdk.base.core.pipeline.stage;

import com.efs.sdk.base.core.model.LogEntry;
import com.efs.sdk.base.core.model.LogRecord;
import com.efs.sdk.base.core.util.GzipUtil;
import com.efs.sdk.base.core.util.LogUtil;

/**
 * Gzip 压缩阶段。
 * 对日志数据进行 Gzip 压缩以减少网络传输量和磁盘占用。
 * 在端到端数据流路径中位于：SampleStage → GzipStage → EncryptStage。
 */
public final class GzipStage extends PipelineStage {

    @Override
    public final void process(LogRecord record) {
        if (!isBypass(record)) {
            byte[] compressed = GzipUtil.compress(record.body);
            if (compressed == null) {
                LogUtil.error("", "gzip error", null);
                forward(record);
                return;
            }
            record.setBody(compressed);
            record.setEncoding("gzip");
        }
        forward(record);
    }

    /**
     * 判断是否跳过 Gzip 压缩。
     * 已完成的记录、协议为 1 且未标记 cancelled 的记录、状态为 1 的记录都不压缩。
     *
     * @param record 待处理的日志记录
     * @return true 表示跳过 Gzip
     */
    private static boolean isBypass(LogRecord record) {
        if (record.isDone()) {
            return true;
        }

        LogEntry entry = record.entry;
        return 1 == entry.protocol && !record.request.cancelled
                || 1 == entry.status;
    }
}
