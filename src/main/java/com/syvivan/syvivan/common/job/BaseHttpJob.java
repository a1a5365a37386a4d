package com.syvivan.syvivan.common.job;

import com.syvivan.syvivan.common.events.BaseExceptionEvent;
import com.syvivan.syvivan.common.events.EventBuses;
import com.syvivan.syvivan.common.model.BaseResponse;
import com.syvivan.syvivan.common.parser.JSONParser;
import com.syvivan.syvivan.common.util.LoggingUtils;
import com.syvivan.syvivan.connector.HttpConnector;

import java.io.InputStream;
import java.util.Map;

/**
 * A request to the server, run off the main thread by JobRunner.
 */
public abstract class BaseHttpJob implements Runnable {

    private final HttpConnector connector = new HttpConnector();
    private final String url;
    private final Map<String, String> params;

    public BaseHttpJob(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    protected HttpConnector getConnector() {
        return connector;
    }

    protected void log(String message) {
        LoggingUtils.debug(getClass().getSimpleName(), message);
    }

    public void postNetworkException() {
        EventBuses.BUS_EXCEPTION.post(BaseExceptionEvent.eventWithErrorCode(BaseExceptionEvent.NETWORK_ERROR));
    }

    /**
     * The flow of the requests that answer a BaseResponse: on OK an EventConfig of configType goes
     * on BUS_CONFIG; an unreadable answer posts error 1, a server error its result code, and a
     * failed request the network error.
     *
     * @return whether the server answered OK
     */
    protected boolean requestConfig(int configType) {
        try {
            InputStream is = connector.connect(url, params, "POST");
            String response = HttpConnector.convertInputStreamToString(is);
            log("resp : " + response);
            BaseResponse result = JSONParser.parse(response, BaseResponse.class);
            if (result == null) {
                EventBuses.BUS_EXCEPTION.post(BaseExceptionEvent.eventWithErrorCode(1));
            } else if (result.isOK()) {
                EventBuses.EventConfig event = new EventBuses.EventConfig();
                event.setConfigType(configType);
                event.setResponse(response);
                EventBuses.BUS_CONFIG.post(event);
                return true;
            } else {
                EventBuses.BUS_EXCEPTION.post(BaseExceptionEvent.eventWithErrorCode(result.getResultCode()));
            }
        } catch (Exception e) {
            postNetworkException();
        } finally {
            connector.closeConnection();
        }
        return false;
    }
}
