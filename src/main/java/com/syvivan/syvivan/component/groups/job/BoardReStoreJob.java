/*
 * Restores a pod through requestConfig; an OK answer posts config type 4483, which makes
 * HomeFragment reload its list.
 */
package com.syvivan.syvivan.component.groups.job;

import com.syvivan.syvivan.common.job.BaseHttpJob;

import java.util.Map;

/**
 * Restores a closed or archived pod.
 */
public class BoardReStoreJob extends BaseHttpJob {

    public BoardReStoreJob(String url, Map<String, String> params) {
        super(url, params);
    }

    @Override
    public void run() {
        requestConfig(4483);
    }
}
