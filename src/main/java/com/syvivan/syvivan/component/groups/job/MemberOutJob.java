/*
 * Removes membership through requestConfig; an OK answer posts config type 4487, which makes
 * HomeFragment reload its list.
 */
package com.syvivan.syvivan.component.groups.job;

import com.syvivan.syvivan.common.job.BaseHttpJob;

import java.util.Map;

/**
 * Takes the user out as a member.
 */
public class MemberOutJob extends BaseHttpJob {

    public MemberOutJob(String url, Map<String, String> params) {
        super(url, params);
    }

    @Override
    public void run() {
        requestConfig(4487);
    }
}
