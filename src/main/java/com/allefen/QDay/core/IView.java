package com.allefen.QDay.core;

/**
 * Receiver of one server request. SendRequest (re)issues the request and is the retry hook of
 * mProgress; Presenter never calls it. Presenter answers with exactly one OnSucceed or OnError,
 * on the main thread.
 */
public interface IView<T> {
    void SendRequest();

    void OnSucceed(T result);

    /**
     * msg is text to show the user; code is the HTTP status, or -1 when there was none.
     */
    void OnError(String msg, int code);
}
