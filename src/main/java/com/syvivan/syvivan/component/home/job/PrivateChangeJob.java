/*
 * Posts the given parameters to the URL and reports the result on event buses. The response is
 * parsed only as BaseResponse to read its status. A failed parse posts error code 1 and a non-OK
 * status posts the server's result code, both on the exception bus. On success an EventConfig of
 * type 4481 carrying the raw response text goes on the config bus. Exceptions become a
 * network-exception event, and the connection is always closed.
 */
package com.syvivan.syvivan.component.home.job;

import android.util.Log;

import com.syvivan.syvivan.common.events.BaseExceptionEvent;
import com.syvivan.syvivan.common.events.EventBuses;
import com.syvivan.syvivan.common.job.BaseHttpJob;
import com.syvivan.syvivan.common.model.BaseResponse;
import com.syvivan.syvivan.common.parser.JSONParser;
import com.syvivan.syvivan.connector.HttpConnector;

import java.io.InputStream;
import java.util.Map;

public class PrivateChangeJob extends BaseHttpJob {

    private static String TAG = "com.syvivan.syvivan.component.home.job.PrivateChangeJob";

    private Map<String, String> mParams;
    private String mUrl;

    public PrivateChangeJob(String url, Map<String, String> params) {
        super(url, params);
        mUrl = url;
        mParams = params;
    }

    @Override
    public void run() {
        try {
            InputStream is = getConnector().connect(mUrl, mParams, "POST");
            String response = HttpConnector.convertInputStreamToString(is);
            // Logs the request parameters at error level after the response has been read.
            Log.e(TAG, "*** PrivateChangeJob mParams : " + mParams);
            log("*** PrivateChangeResponse : " + response);

            BaseResponse baseResponse = JSONParser.parse(response, BaseResponse.class);
            if (baseResponse == null) {
                BaseExceptionEvent event = BaseExceptionEvent.eventWithErrorCode(1);
                EventBuses.BUS_EXCEPTION.post(event);
            } else if (baseResponse.isOK()) {
                //* Private 변경 * //
                EventBuses.EventConfig event = new EventBuses.EventConfig();
                event.setConfigType(4481);
                // The whole raw response is attached, so receivers can read fields beyond the base
                // status.
                event.setResponse(response);
                EventBuses.BUS_CONFIG.post(event);
            } else {
                int errCode = baseResponse.getResultCode();
                BaseExceptionEvent event = BaseExceptionEvent.eventWithErrorCode(errCode);
                EventBuses.BUS_EXCEPTION.post(event);
            }
        } catch (Exception e) {
            super.postNetworkException();
        } finally {
            getConnector().closeConnection();
        }
    }
}
