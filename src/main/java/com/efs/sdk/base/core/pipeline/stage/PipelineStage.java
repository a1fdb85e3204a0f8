package com.efs.sdk.base.core.pipeline.stage;

import com.efs.sdk.base.core.model.LogRecord;

/**
 * 处理阶段基类，各阶段通过 next 串联成处理链。
 */
public abstract class PipelineStage {

    /** 下游处理阶段 */
    public PipelineStage next;

    /**
     * 处理日志记录。
     * 各处理阶段需要实现具体的处理逻辑。
     * 
     * @param record 待处理的日志记录
     */
    public abstract void process(LogRecord record);

    /**
     * 完成输出。
     * 将数据转发到下游处理阶段。
     * 
     * @param record 待转发的日志记录。
     */
    public final void forward(LogRecord record) {
        if (next != null) {
            next.process(record);
        }
    }
}
