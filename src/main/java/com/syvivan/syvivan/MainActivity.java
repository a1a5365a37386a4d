package com.syvivan.syvivan;

import android.os.Bundle;

import com.syvivan.syvivan.common.activity.BaseActivity;
import com.syvivan.syvivan.component.home.fragment.HomeFragment;

/**
 * The launcher: shows the home list, over which the other screens are stacked.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.content_frame, new HomeFragment(), HomeFragment.TAG)
                    .commit();
        }
    }
}
