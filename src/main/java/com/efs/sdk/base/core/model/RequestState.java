/*
 * Per-request flags and HTTP response that pipeline stages read and write as a record passes
 * through.
 */
package com.efs.sdk.base.core.model;

import com.efs.sdk.base.http.HttpResponse;

/**
 * 请求状态 - 用于追踪单次请求的状态和结果。
 */
public final class RequestState {

    public boolean cancelled = false;

    /**
     * 是否启用流量控制
     */
    public boolean enabled = true;

    /**
     * HTTP 响应结果
     */
    public HttpResponse response = null;

}
