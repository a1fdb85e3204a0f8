/*
 * Encrypts the record body with the global secret and records the action's encoding value before
 * forwarding. The action is fixed at construction and falls back to PlainLogEncryptAction when
 * none is configured.
 */
package com.efs.sdk.base.core.pipeline.stage;

import com.efs.sdk.base.core.controller.ControllerCenter;
import com.efs.sdk.base.core.model.LogEntry;
import com.efs.sdk.base.core.model.LogRecord;
import com.efs.sdk.base.core.pipeline.PlainLogEncryptAction;
import com.efs.sdk.base.processor.action.ILogEncryptAction;

/**
 * 加密阶段。
 * 使用全局配置的加密动作对日志数据进行加密，未配置时使用默认实现。
 */
public final class EncryptStage extends PipelineStage {

    /**
     * 日志加密动作接口
     */
    private ILogEncryptAction encryptor;

    public EncryptStage() {
        if (ControllerCenter.getGlobalEnvStruct().getLogEncryptAction() == null) {
            encryptor = new PlainLogEncryptAction();
        } else {
            encryptor = ControllerCenter.getGlobalEnvStruct().getLogEncryptAction();
        }
    }

    @Override
    public final void process(LogRecord record) {
        if (!isBypass(record)) {
            byte[] encrypted = encryptor.encrypt(
                    ControllerCenter.getGlobalEnvStruct().getSecret(), record.body);
            // A null result leaves the body and encoding untouched, so the record moves on
            // unencrypted.
            if (encrypted != null) {
                record.setBody(encrypted);
                record.setEncoding(encryptor.getDeVal());
            }
        }
        forward(record);
    }

    /**
     * 判断是否跳过加密。
     *
     * @param record 待处理的日志记录
     * @return true 表示跳过加密
     */
    private boolean isBypass(LogRecord record) {
        LogEntry entry = record.entry;

        // 版本不为 1、空标签和 "startperf" 标签跳过加密
        if (1 != entry.version || "".equals(entry.tag) ||
                "startperf".equals(record.entry.tag)) {
            return true;
        }

        // && binds tighter than ||. Protocol 1 with cancelled false bypasses. Protocol 1 with
        // cancelled true is still encrypted unless status is 1. Status 1 bypasses for any
        // protocol.
        return 1 == entry.protocol && !record.request.cancelled
                || 1 == entry.status;
    }
}
