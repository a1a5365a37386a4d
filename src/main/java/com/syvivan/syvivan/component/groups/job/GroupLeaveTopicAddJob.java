package com.syvivan.syvivan.component.groups.job;

import android.content.Context;
import android.os.Handler;

import com.syvivan.syvivan.common.job.BaseHttpJob;

import java.util.Map;

/**
 * Posts a topic to a pod, such as the system message that the user left it.
 */
public class GroupLeaveTopicAddJob extends BaseHttpJob {

    private Context mContext;
    private Runnable mOnPosted;

    /**
     * @param onPosted run on the main thread once the topic is posted; may be null
     */
    public GroupLeaveTopicAddJob(Context context, String url, Map<String, String> params, Runnable onPosted) {
        super(url, params);
        mContext = context;
        mOnPosted = onPosted;
    }

    @Override
    public void run() {
        if (requestConfig(4488) && mOnPosted != null) {
            new Handler(mContext.getMainLooper()).post(mOnPosted);
        }
    }
}
