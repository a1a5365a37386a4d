/*
 * Builds an HTTP job from the given URL and params, and when run passes config type 4489 to the
 * base class's requestConfig.
 */
package com.syvivan.syvivan.component.people.job;

import com.syvivan.syvivan.common.job.BaseHttpJob;

import java.util.Map;

/**
 * Deletes a person from the favourites.
 */
public class PeopleFavoriteDeleteJob extends BaseHttpJob {

    public PeopleFavoriteDeleteJob(String url, Map<String, String> params) {
        super(url, params);
    }

    @Override
    public void run() {
        requestConfig(4489);
    }
}
