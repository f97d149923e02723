/*
 * Callback that data models use to deliver results, errors and completion.
 */
package com.valtalia.weearn.utils.listhelper.inter;

public interface ResponseSender<T> {

    void sendError(Exception e);

    void sendData(T data);

    void finishContent();

    void finishError();

}
