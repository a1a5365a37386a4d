/*
 * Holds a parsed channel-list response: status fields from BaseResponse plus three channel lists.
 * Each list starts as an empty ArrayList, so a getter returns null only after a setter stores
 * null.
 */
package com.syvivan.syvivan.component.home.model;

import com.syvivan.syvivan.common.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ChannelList extends BaseResponse {

    private List<Channel> publicChannel = new ArrayList<>();
    private List<Channel> privateChannel = new ArrayList<>();
    /**
     * ChannelListJob uses this list when it is non-empty and otherwise combines the private and
     * public lists.
     */
    private List<Channel> channels = new ArrayList<>();

    public List<Channel> getPublicChannel() {
        return publicChannel;
    }

    public void setPublicChannel(List<Channel> publicChannel) {
        this.publicChannel = publicChannel;
    }

    public List<Channel> getPrivateChannel() {
        return privateChannel;
    }

    public void setPrivateChannel(List<Channel> privateChannel) {
        this.privateChannel = privateChannel;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }
}
