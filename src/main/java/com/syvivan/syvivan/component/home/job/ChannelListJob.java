/*
 * Fetches the channel list with a POST and publishes the outcome on event buses. The response is
 * parsed as ChannelList. A failed parse posts error code 1 on the exception bus, and a non-OK
 * status posts the server's result code there. An OK status is wrapped in a ChannelListPayload and
 * posted on the component bus. Any exception becomes a network-exception event, and the connection
 * is closed on every path.
 */
package com.syvivan.syvivan.component.home.job;

import com.syvivan.syvivan.common.events.BaseExceptionEvent;
import com.syvivan.syvivan.common.events.EventBuses;
import com.syvivan.syvivan.common.job.BaseHttpJob;
import com.syvivan.syvivan.common.parser.JSONParser;
import com.syvivan.syvivan.component.home.model.ChannelList;
import com.syvivan.syvivan.component.home.model.ChannelListPayload;
import com.syvivan.syvivan.connector.HttpConnector;

import java.io.InputStream;
import java.util.Map;

public class ChannelListJob extends BaseHttpJob {

    public static final String TAG = "com.syvivan.syvivan.component.home.job.ChannelListJob";

    private Map<String, String> mParams;
    private String mUrl;

    public ChannelListJob(String url, Map<String, String> params) {
        super(url, params);
        mUrl = url;
        mParams = params;
    }

    @Override
    public void run() {
        try {
            InputStream is = getConnector().connect(mUrl, mParams, "POST");
            String response = HttpConnector.convertInputStreamToString(is);
            log("ChannelListJob resp : " + response);
            ChannelList channelList = JSONParser.parse(response, ChannelList.class);
            if (channelList == null) {
                BaseExceptionEvent event = BaseExceptionEvent.eventWithErrorCode(1);
                EventBuses.BUS_EXCEPTION.post(event);
            } else if (channelList.isOK()) {
                //* Home Channel 상채 값 전송 * //
                ChannelListPayload payload = null;
                // A non-empty flat channels list takes priority, and each of its channels gets the
                // public icon. Otherwise the private and public lists are merged. Passing true
                // sets each channel's server flag.
                if (channelList.getChannels() != null && channelList.getChannels().size() > 0)
                    payload = new ChannelListPayload(channelList.getChannels(), true);
                else
                    payload = new ChannelListPayload(channelList.getPrivateChannel(), channelList.getPublicChannel(), true);

                EventBuses.BUS_COMPONENTS.post(payload);
            } else {
                int errCode = channelList.getResultCode();
                BaseExceptionEvent event = BaseExceptionEvent.eventWithErrorCode(errCode);
                EventBuses.BUS_EXCEPTION.post(event);
            }
        } catch (Exception e) {
            // I/O, parse and null-access failures all end up here as one network-exception event.
            super.postNetworkException();
        } finally {
            // Runs after success, error events and exceptions alike.
            getConnector().closeConnection();
        }
    }
}
