/*
 * Builds the pod add or edit form from values handed in before it is shown.
 * BaseActivity.openGroupAdd creates it, calls setBoard and setPodType, then stacks it;
 * onCreateView reads the fields once to fill the type label, title and the three option boxes.
 */
package com.syvivan.syvivan.component.groups.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syvivan.syvivan.R;
import com.syvivan.syvivan.common.model.Board;
import com.syvivan.syvivan.component.people.model.People;

import java.util.ArrayList;

/**
 * The pod edit screen: a new pod of podType, or the seeded board's title and options.
 */
public class GroupFolderAddFragment extends Fragment {

    public static final String TAG = "com.syvivan.syvivan.component.groups.fragment.GroupFolderAddFragment";

    /**
     * Stored by setRecipients; nothing in this class reads it.
     */
    private ArrayList<People> recipients = new ArrayList<>();
    /**
     * Null for a new pod, which leaves the title field empty.
     */
    private Board board;
    private String podType;
    /**
     * The three flags check the topic, comment and to-do boxes; each is false, so unchecked,
     * unless its setter ran.
     */
    private boolean topicPost;
    private boolean commentPost;
    private boolean todoManage;

    /**
     * The setters must run before the view is created; later calls don't change a form already on
     * screen.
     */
    public void setRecipients(ArrayList<People> recipients) {
        this.recipients = recipients;
    }

    public void setBoard(Board board) {
        this.board = board;
    }

    public void setPodType(String podType) {
        this.podType = podType;
    }

    public void setTopicPost(boolean topicPost) {
        this.topicPost = topicPost;
    }

    public void setCommentPost(boolean commentPost) {
        this.commentPost = commentPost;
    }

    public void setTodoManage(boolean todoManage) {
        this.todoManage = todoManage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_folder_add, container, false);
        ((TextView) view.findViewById(R.id.group_add_type)).setText(podType);
        if (board != null) {
            ((EditText) view.findViewById(R.id.group_add_title)).setText(board.getTitle());
        }
        ((CheckBox) view.findViewById(R.id.group_add_topic)).setChecked(topicPost);
        ((CheckBox) view.findViewById(R.id.group_add_comment)).setChecked(commentPost);
        ((CheckBox) view.findViewById(R.id.group_add_todo)).setChecked(todoManage);
        // Only the view is returned; edits in the form are not written back to these fields.
        return view;
    }
}
