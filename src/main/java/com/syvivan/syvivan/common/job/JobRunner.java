package com.syvivan.syvivan.common.job;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class JobRunner {

    /**
     * Runs the job on a new thread when the device is connected, else posts the network error.
     */
    public static void runIfConnectedToNetwork(Context context, BaseHttpJob job) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            new Thread(job).start();
        } else {
            job.postNetworkException();
        }
    }

    private JobRunner() {
    }
}
