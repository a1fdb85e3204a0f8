/*
 * Routes records near the end of the chain. Cancelled records go straight on to the next stage.
 * Records with a nonempty tag are dropped while the global switch is off, and at most one
 * disk-limit stat is sent. All other records go to the sink registered for their protocol instead
 * of being forwarded, so FlowLimitStage does not see them.
 */
package com.efs.sdk.base.core.pipeline.stage;

import com.efs.sdk.base.core.config.policy.ConfigManager;
import com.efs.sdk.base.core.controller.ControllerCenter;
import com.efs.sdk.base.core.dispatch.DispatchCenter;
import com.efs.sdk.base.core.dispatch.SinkRegistry;
import com.efs.sdk.base.core.dispatch.SwitchState;
import com.efs.sdk.base.core.model.LogEntry;
import com.efs.sdk.base.core.model.LogRecord;
import com.efs.sdk.base.core.stat.StatSender;

/**
 * 磁盘限制阶段。
 * 开关关闭时上报一次磁盘超限统计，否则将日志交给对应协议的处理器。
 * 在端到端数据流路径中位于：EncryptStage → DiskLimitStage → FlowLimitStage。
 */
public final class DiskLimitStage extends PipelineStage {

    @Override
    public final void process(LogRecord record) {
        if (record.request.cancelled) {
            forward(record);
            return;
        }

        DispatchCenter dispatchCenter = DispatchCenter.DispatchCenterHolder.getInstance();
        // 非空标签且开关关闭时，只上报一次磁盘超限统计
        if (!"".equals(record.entry.tag) && !SwitchState.getInstance().enabled) {
            if (!dispatchCenter.diskLimitReported) {
                StatSender statSender = StatSender.StatSenderHolder.getInstance();
                // 获取配置
                ConfigManager configMgr = ConfigManager.getInstance();
                int diskLimit = configMgr.sampleConfig.diskLimit;
                if (statSender.sender != null && ControllerCenter.getGlobalEnvStruct().isEnableWaStat()) {
                    statSender.sender.send(statSender.buildStat("disk_limit", diskLimit));
                }
            }
            // The flag is set even when the stat was not sent, so later records under the same
            // condition skip the stat attempt.
            dispatchCenter.diskLimitReported = true;
            return;
        }

        LogEntry entry = record.entry;
        // A status-0 entry with a null or empty body has nothing to deliver and is dropped, while
        // a nonzero status passes even with an empty body.
        if (entry.status == 0 && (record.body == null || record.body.length == 0)) {
            return;
        }
        SinkRegistry handler = dispatchCenter.registry.getSink(entry.protocol);
        // If no sink is registered for the protocol, the record is silently discarded.
        if (handler != null) {
            handler.process(record);
        }
    }
}
