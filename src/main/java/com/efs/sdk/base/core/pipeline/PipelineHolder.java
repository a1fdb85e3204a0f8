/*
 * Keeps one process-wide holder whose pipeline field starts as a DefaultPipeline and can be
 * reassigned.
 */
package com.efs.sdk.base.core.pipeline;

/**
 * 流水线持有者 - 管理当前使用的过滤器流水线
 *
 * 内建了静态内部类单例，确保全局唯一实例。
 *
 */
public final class PipelineHolder {

    public Pipeline pipeline;

    private PipelineHolder() {
        this.pipeline = new DefaultPipeline();
    }

    /**
     * 静态内部类单例持有者，延迟初始化。
     */
    public static final class InstanceHolder {
        /**
         * The JVM runs this initializer once, thread-safely, when InstanceHolder is first used.
         */
        private static final PipelineHolder instance = new PipelineHolder();

        public static PipelineHolder getInstance() {
            return instance;
        }
    }
}
