/*
 * Sends a record through the flow controller's executor and stores the HTTP response on its
 * request state, but only when the request is marked cancelled. Every record is then forwarded.
 */
package com.efs.sdk.base.core.pipeline.stage;

import com.efs.sdk.base.core.model.LogRecord;
import com.efs.sdk.base.core.stat.StatSender;
import com.efs.sdk.base.core.upload.FlowController;
import com.efs.sdk.base.core.upload.FlowLimiter;
import com.efs.sdk.base.http.HttpResponse;

/**
 * 流量限制阶段。
 * 通过流量限制检查后发送日志，并将响应写回请求状态。
 * 在端到端数据流路径中位于：DiskLimitStage → FlowLimitStage。
 */
public final class FlowLimitStage extends PipelineStage {

    @Override
    public final void process(LogRecord record) {
        if (record.request.cancelled) {
            FlowController controller = FlowController.getInstance();
            HttpResponse resp;

            // With enabled set, the tag's allowance is checked against the record size first. When
            // enabled is false, the limiter is skipped and the record is sent directly.
            if (record.request.enabled) {
                boolean granted = FlowLimiter.getInstance().tryAcquire(record.entry.tag, record.getSize());

                if (!granted) {
                    // A refused send yields a synthetic response whose data is "flow_limit", and
                    // no executor call is made.
                    resp = new HttpResponse();
                    resp.data = "flow_limit";
                } else {
                    StatSender statSender = StatSender.StatSenderHolder.getInstance();
                    // Timing brackets only the execute call, so the counter measures send time
                    // alone.
                    statSender.counter.startTiming();
                    resp = controller.executor.execute(record, false);
                    statSender.counter.stopTiming();
                }
            } else {
                StatSender statSender = StatSender.StatSenderHolder.getInstance();
                statSender.counter.startTiming();
                resp = controller.executor.execute(record, false);
                statSender.counter.stopTiming();
            }

            record.request.response = resp;
        }
        forward(record);
    }
}
