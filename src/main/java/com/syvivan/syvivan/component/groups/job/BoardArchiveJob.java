/*
 * Archives a pod through requestConfig; an OK answer posts config type 4482, which makes
 * HomeFragment reload.
 */
package com.syvivan.syvivan.component.groups.job;

import com.syvivan.syvivan.common.job.BaseHttpJob;

import java.util.Map;

/**
 * Archives a pod.
 */
public class BoardArchiveJob extends BaseHttpJob {

    public BoardArchiveJob(String url, Map<String, String> params) {
        super(url, params);
    }

    @Override
    public void run() {
        requestConfig(4482);
    }
}
