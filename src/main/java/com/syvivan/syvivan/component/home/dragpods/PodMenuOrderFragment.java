package com.syvivan.syvivan.component.home.dragpods;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvivan.syvivan.R;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;

/**
 * The pod order screen: the home pods in a list the user reorders by dragging.
 */
public class PodMenuOrderFragment extends Fragment {

    public static final String TAG = "com.syvivan.syvivan.component.home.dragpods.PodMenuOrderFragment";

    private ArrayList<Pair<Long, String>> pods;

    /**
     * @param pods each pod's id and its title followed by its type letter
     */
    public void setPods(ArrayList<Pair<Long, String>> pods) {
        this.pods = pods;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pod_menu_order, container, false);
        DragListView list = view.findViewById(R.id.pod_order_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new PodMenuOrderAdapter(getActivity(), pods, R.layout.item_pod_menu_order, R.id.group_item_layout, true), true);
        list.setCanDragHorizontally(false);
        list.setCustomDragItem(new PodCustomDragItem(getActivity(), R.layout.item_pod_menu_order));
        return view;
    }
}
