/*
 * Shows a board's message room with the board's title and removes itself from the back stack when
 * a config event of type 4225 arrives on the config bus. setBoard must be called before the view
 * is created. The fragment hears config events only between onStart and onStop.
 */
package com.syvivan.syvivan.component.message.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.syvivan.syvivan.R;
import com.syvivan.syvivan.common.events.EventBuses;
import com.syvivan.syvivan.common.model.Board;

/**
 * The message room of a board. Config 4225 (the user left the room) closes it.
 */
public class MessageRoomFragment extends Fragment {

    /**
     * popBackStack below uses this as the back-stack name, so the room must have been added to the
     * back stack under this same name; if no entry has that name, nothing is popped.
     */
    public static final String TAG = "com.syvivan.syvivan.component.message.fragment.MessageRoomFragment";

    private Board board;

    public void setBoard(Board board) {
        this.board = board;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_room, container, false);
        ((TextView) view.findViewById(R.id.message_room_title)).setText(board.getTitle());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBuses.BUS_CONFIG.register(this);
    }

    @Override
    public void onStop() {
        EventBuses.BUS_CONFIG.unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onConfig(EventBuses.EventConfig event) {
        if (event.getConfigType() == 4225) {
            getFragmentManager().popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
