package com.syvivan.syvivan.common.model;

/**
 * The part every server answer has: its result code, 200 when the request succeeded.
 */
public class BaseResponse {

    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public boolean isOK() {
        return resultCode == 200;
    }
}
