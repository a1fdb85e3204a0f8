/*
 * Receives one upload outcome: a code, its description, and a payload of type T.
 */
package app.calendar.view.net.upload;

/**
 * 上传结果, resultCode 0 为成功
 */
public interface ResponseCallback<T> {

    void onResponse(int resultCode, String resultDesc, T extras);
}
