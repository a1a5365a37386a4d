package com.syvivan.syvivan.common.events;

/**
 * An error for the user: 1 for an answer that can't be read, the server's result code, or
 * NETWORK_ERROR for a request that failed.
 */
public class BaseExceptionEvent {

    public static final int NETWORK_ERROR = -1;

    private int errorCode;

    public static BaseExceptionEvent eventWithErrorCode(int errorCode) {
        BaseExceptionEvent event = new BaseExceptionEvent();
        event.errorCode = errorCode;
        return event;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
