package com.syvivan.syvivan.common.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.squareup.otto.Subscribe;
import com.syvivan.syvivan.R;
import com.syvivan.syvivan.SyvivanApplication;
import com.syvivan.syvivan.common.events.BaseExceptionEvent;
import com.syvivan.syvivan.common.events.EventBuses;
import com.syvivan.syvivan.common.manager.LanguagePackManager;
import com.syvivan.syvivan.common.model.Board;
import com.syvivan.syvivan.component.groups.fragment.GroupFolderAddFragment;
import com.syvivan.syvivan.component.home.dragpods.PodMenuOrderFragment;
import com.syvivan.syvivan.component.home.fragment.HomeFragment;
import com.syvivan.syvivan.component.home.model.Channel;
import com.syvivan.syvivan.component.message.fragment.MessageRoomFragment;

import java.util.ArrayList;

/**
 * Base of the app's activities: localized strings, the session, request URLs, and the screens
 * stacked over the home list in R.id.content_frame. Errors posted on BUS_EXCEPTION are shown as a
 * toast.
 */
public class BaseActivity extends Activity {

    // Otto looks for @Subscribe only in the registered object's own class, not in superclasses.
    private final Object exceptionListener = new Object() {
        @Subscribe
        public void onException(BaseExceptionEvent event) {
            String text = event.getErrorCode() == BaseExceptionEvent.NETWORK_ERROR
                    ? getLocalizedString("txt_network_error")
                    : getLocalizedString("txt_error_code").replace("{code}", String.valueOf(event.getErrorCode()));
            Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // The home list hidden by closeSlide comes back once every screen over it is closed.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getFragmentManager().getBackStackEntryCount() == 0) {
                    home().getView().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBuses.BUS_EXCEPTION.register(exceptionListener);
    }

    @Override
    protected void onStop() {
        EventBuses.BUS_EXCEPTION.unregister(exceptionListener);
        super.onStop();
    }

    public String getLocalizedString(String key) {
        return getLocalizedString(key, "");
    }

    /**
     * The string resource named key, or defaultText when there is none.
     */
    public String getLocalizedString(String key, String defaultText) {
        int id = getResources().getIdentifier(key, "string", getPackageName());
        return id == 0 ? defaultText : getString(id);
    }

    /**
     * The localized text in the colour of destructive items (close, leave).
     */
    public CharSequence getLocalizedColorString(String key) {
        SpannableString text = new SpannableString(getLocalizedString(key));
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolor_destructive)),
                0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public String getToken() {
        return SyvivanApplication.prefs(this).getString("token", "");
    }

    public String getUserName() {
        return SyvivanApplication.prefs(this).getString("login_id", "");
    }

    public String getDisplayName() {
        return SyvivanApplication.prefs(this).getString("display_name", "");
    }

    /**
     * The server URL setting (R.string.server_url unless set) followed by the path in resId.
     */
    public String getRequestUrl(int resId) {
        return SyvivanApplication.prefs(this).getString("server_url", getString(R.string.server_url)) + getString(resId);
    }

    public SyvivanApplication getSyvivanApplication() {
        return (SyvivanApplication) getApplication();
    }

    public LanguagePackManager getLanguagePackManager() {
        return new LanguagePackManager(this);
    }

    public void addFragment(Fragment fragment, String tag) {
        getFragmentManager().beginTransaction()
                .add(R.id.content_frame, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * The screen on top: the home fragment when nothing is stacked over it.
     */
    public Fragment lastFragment() {
        return getFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Opens the pod order screen with the home pods. Each label ends in the pod's type letter.
     */
    public void workspaceSort() {
        ArrayList<Pair<Long, String>> pods = new ArrayList<>();
        for (Channel channel : home().getChannels()) {
            pods.add(new Pair<>(channel.getId(), channel.getTitle() + channel.getType()));
        }
        PodMenuOrderFragment fragment = new PodMenuOrderFragment();
        fragment.setPods(pods);
        addFragment(fragment, PodMenuOrderFragment.TAG);
    }

    public void openGroupAdd(Board board, String podType) {
        GroupFolderAddFragment fragment = new GroupFolderAddFragment();
        fragment.setBoard(board);
        fragment.setPodType(podType);
        addFragment(fragment, GroupFolderAddFragment.TAG);
    }

    public void openMessageMenu(Board board) {
        MessageRoomFragment fragment = new MessageRoomFragment();
        fragment.setBoard(board);
        addFragment(fragment, MessageRoomFragment.TAG);
    }

    /**
     * Hides the home list until the screens opened over it are closed.
     */
    public void closeSlide() {
        home().getView().setVisibility(View.GONE);
    }

    private HomeFragment home() {
        return (HomeFragment) getFragmentManager().findFragmentByTag(HomeFragment.TAG);
    }
}
