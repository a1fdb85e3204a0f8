/*
 * Reports how a log upload ended: success, or an error code with a description.
 */
package sdk.log.hm.open;

/**
 * 日志上传结果
 */
public interface LogUploadCallback {

    void onSuccess();

    void onError(int code, String desc);
}
