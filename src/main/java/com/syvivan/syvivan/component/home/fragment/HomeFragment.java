/*
 * Keeps the home pod list in step with the server. Each start registers on BUS_COMPONENTS and
 * BUS_CONFIG and runs ChannelListJob; an arriving ChannelListPayload replaces the channels field
 * and redraws ChannelAdapter, which reads that field on every call. Any request that ends in
 * BaseHttpJob.requestConfig posts an EventConfig on success, and that starts another load. Both
 * subscriptions end in onStop, so events posted while stopped are missed and the next onStart load
 * covers them.
 */
package com.syvivan.syvivan.component.home.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.syvivan.syvivan.R;
import com.syvivan.syvivan.common.activity.BaseActivity;
import com.syvivan.syvivan.common.events.EventBuses;
import com.syvivan.syvivan.common.job.JobRunner;
import com.syvivan.syvivan.component.home.job.ChannelListJob;
import com.syvivan.syvivan.component.home.job.PrivateChangeJob;
import com.syvivan.syvivan.component.home.model.Channel;
import com.syvivan.syvivan.component.home.model.ChannelListPayload;
import com.syvivan.syvivan.component.navigation.helper.NavigationContextMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The home list of pods. A tap on a row's icon switches the pod between private and public, a long
 * press opens its group menu, and the add button opens the add-pod chooser. The list reloads on
 * every config event but 4225, which only closes a message room.
 */
public class HomeFragment extends Fragment {

    public static final String TAG = "com.syvivan.syvivan.component.home.fragment.HomeFragment";

    private ArrayList<Channel> channels = new ArrayList<>();
    /**
     * Kept for the fragment's life and holds no copy of the list, so replacing channels and
     * notifying is enough to redraw.
     */
    private ChannelAdapter adapter = new ChannelAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ListView list = view.findViewById(R.id.home_list);
        list.setAdapter(adapter);
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View row, int position, long id) {
                // position indexes channels directly, which holds because the list adds no header
                // rows and the adapter's rows are the channels in order.
                new NavigationContextMenu(activity()).showGroupMenu(channels.get(position));
                return true;
            }
        });
        view.findViewById(R.id.home_add_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NavigationContextMenu(activity()).selectAddGroup();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Otto delivers by event type, so onChannelList and onConfig get matching events from
        // either bus.
        EventBuses.BUS_COMPONENTS.register(this);
        EventBuses.BUS_CONFIG.register(this);
        // Loads on every start, which also catches up on events missed while unregistered.
        loadChannels();
    }

    @Override
    public void onStop() {
        EventBuses.BUS_COMPONENTS.unregister(this);
        EventBuses.BUS_CONFIG.unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onChannelList(ChannelListPayload payload) {
        // The field is replaced rather than filled, so a list taken earlier through getChannels
        // keeps its old contents.
        channels = payload.getChannels();
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onConfig(EventBuses.EventConfig event) {
        // Any other type, such as 4482 from BoardArchiveJob, reloads the whole list.
        if (event.getConfigType() != 4225) {
            loadChannels();
        }
    }

    /**
     * The live list that BaseActivity.workspaceSort reads each pod's id, title and type from.
     */
    public ArrayList<Channel> getChannels() {
        return channels;
    }

    /**
     * The cast needs the host to be a BaseActivity; it is called only from view listeners and from
     * subscribers active between onStart and onStop.
     */
    private BaseActivity activity() {
        return (BaseActivity) getActivity();
    }

    /**
     * A new map on each call, so changePrivate can add id without touching other requests.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("token", activity().getToken());
        params.put("appId", activity().getPackageName());
        return params;
    }

    private void loadChannels() {
        ChannelListJob job = new ChannelListJob(activity().getRequestUrl(R.string.url_channel_list), params());
        // The application context serves only the connectivity check; when offline the job doesn't
        // run and the network error toast shows.
        JobRunner.runIfConnectedToNetwork(activity().getApplicationContext(), job);
    }

    private void changePrivate(Channel channel) {
        Map<String, String> params = params();
        params.put("id", String.valueOf(channel.getId()));
        // Nothing in the row changes here; the icon shows the new state only when the list is
        // loaded again.
        PrivateChangeJob job = new PrivateChangeJob(activity().getRequestUrl(R.string.url_channel_private_change), params);
        JobRunner.runIfConnectedToNetwork(activity().getApplicationContext(), job);
    }

    private class ChannelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Channel getItem(int position) {
            return channels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return channels.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so the title, the icon and its listener are set again for the
            // current position; a stale listener would switch another row's pod.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_channel, parent, false);
            }
            final Channel channel = getItem(position);
            ((TextView) convertView.findViewById(R.id.home_item_title)).setText(channel.getTitle());
            ImageView icon = convertView.findViewById(R.id.home_item_icon);
            icon.setImageResource(channel.getIconId());
            // The icon gets a new listener on each bind, holding this row's channel.
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changePrivate(channel);
                }
            });
            return convertView;
        }
    }
}
