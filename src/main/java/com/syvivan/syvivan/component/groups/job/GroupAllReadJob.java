/*
 * Marks a pod read through requestConfig; an OK answer posts config type 4485, which makes
 * HomeFragment reload its list.
 */
package com.syvivan.syvivan.component.groups.job;

import com.syvivan.syvivan.common.job.BaseHttpJob;

import java.util.Map;

/**
 * Marks every topic of a pod read.
 */
public class GroupAllReadJob extends BaseHttpJob {

    public GroupAllReadJob(String url, Map<String, String> params) {
        super(url, params);
    }

    @Override
    public void run() {
        requestConfig(4485);
    }
}
