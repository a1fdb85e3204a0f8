package com.efs.sdk.base.core.model;

/**
 * 结果封装 - 用于封装操作的结果。
 *
 * @param <T> 数据类型
 */
public class Result<T> {

    /** 是否成功 */
    public boolean succ = false;

    /** 状态码，-1 表示未设置 */
    public int code = -1;

    /** 数据/消息，空字符串表示无数据 */
    public String data = "";

    /** 附加数据 */
    public T extra;

}
