package com.efs.sdk.base.core.model;

/**
 * 日志条目 - 用于构建日志请求
 * 封装日志的基本信息，包括协议、状态、消息、标签等
 */
public final class LogEntry {
    /**
     * 协议标记，取值 1 到 3
     */
    public byte protocol = 2;
    
    /**
     * 日志状态码
     */
    public int status = 0;
    
    /**
     * 日志消息
     */
    public String message = "none";
    
    /**
     * 版本号
     */
    public int version = 1;
    
    public long timestamp = 0;
    
    /**
     * 优先级
     */
    public int priority = 1;
    
    /**
     * 日志标签
     */
    public String tag;

    /**
     * 创建日志条目
     * 
     * @param tag 日志标签
     * @param protocol 协议标记
     */
    public LogEntry(String tag, byte protocol) {
        this.tag = tag;
        if ((protocol <= 0) || protocol > 3){
            throw new IllegalArgumentException("log protocol flag invalid : " + protocol);
        }
        this.protocol = protocol;
    }
}
