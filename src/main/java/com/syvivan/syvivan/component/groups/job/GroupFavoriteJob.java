package com.syvivan.syvivan.component.groups.job;

import com.syvivan.syvivan.common.job.BaseHttpJob;

import java.util.Map;

/**
 * Adds a pod to the favourites, or deletes it from them: the URL decides.
 */
public class GroupFavoriteJob extends BaseHttpJob {

    public GroupFavoriteJob(String url, Map<String, String> params) {
        super(url, params);
    }

    @Override
    public void run() {
        requestConfig(4486);
    }
}
