/*
 * Closes a pod through requestConfig; an OK answer posts config type 4484, which makes
 * HomeFragment reload its list.
 */
package com.syvivan.syvivan.component.groups.job;

import com.syvivan.syvivan.common.job.BaseHttpJob;

import java.util.Map;

/**
 * Closes a pod, or deletes a line.
 */
public class BoardDeleteJob extends BaseHttpJob {

    public BoardDeleteJob(String url, Map<String, String> params) {
        super(url, params);
    }

    @Override
    public void run() {
        requestConfig(4484);
    }
}
