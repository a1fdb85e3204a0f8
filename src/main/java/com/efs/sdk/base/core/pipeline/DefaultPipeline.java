/*
 * Builds a new five-stage chain on each call and returns its head, so processing starts at
 * SampleStage and each stage passes the record on through its next link.
 */
package com.efs.sdk.base.core.pipeline;

import com.efs.sdk.base.core.pipeline.stage.DiskLimitStage;
import com.efs.sdk.base.core.pipeline.stage.EncryptStage;
import com.efs.sdk.base.core.pipeline.stage.FlowLimitStage;
import com.efs.sdk.base.core.pipeline.stage.GzipStage;
import com.efs.sdk.base.core.pipeline.stage.PipelineStage;
import com.efs.sdk.base.core.pipeline.stage.SampleStage;

/**
 * 默认流水线 - 按顺序串联各处理阶段组成处理链
 */
public final class DefaultPipeline extends Pipeline {

    @Override
    public final PipelineStage buildChain() {
        // 构建处理阶段链：采样 → 压缩 → 加密 → 磁盘限制 → 流量控制
        PipelineStage head = new SampleStage();
        PipelineStage gzip = new GzipStage();
        // EncryptStage picks its encrypt action when constructed, so a global action set later
        // applies only to chains built after that.
        PipelineStage encrypt = new EncryptStage();
        PipelineStage disk = new DiskLimitStage();
        PipelineStage flow = new FlowLimitStage();

        head.next = gzip;
        gzip.next = encrypt;
        encrypt.next = disk;
        disk.next = flow;

        return head;
    }
}
