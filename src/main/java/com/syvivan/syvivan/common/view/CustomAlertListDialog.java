/*
 * Shows a dimmed, translucent list dialog over a BaseActivity and turns a tap into a
 * group-creation request. Rows come from a list of string lists; each row shows index 0 as its
 * title and index 1 as an optional subtitle. The level given at construction decides how a tapped
 * row position maps to a one-letter code. That code is passed to activity.openGroupAdd, and the
 * dialog then dismisses itself. DialogAdapter and its ViewHolder only draw the rows; all click
 * handling stays in onCreate.
 */
package com.syvivan.syvivan.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvivan.syvivan.R;
import com.syvivan.syvivan.common.activity.BaseActivity;

import java.util.ArrayList;

/**
 * Custom list dialog.
 *
 */
public class CustomAlertListDialog extends Dialog {

	private BaseActivity activity;
	/**
	 * Selects the position-to-code mapping in onCreate; only 1, 11, 21, 22, 33 and 99 have
	 * mappings.
	 */
	private int level;
	private ListView dialogListView;
	/**
	 * The empty list is replaced by the constructor argument, so the caller's list is the one
	 * shown.
	 */
	private ArrayList<ArrayList<String>> items = new ArrayList<ArrayList<String>>();

	public CustomAlertListDialog(BaseActivity activity, ArrayList<ArrayList<String>> args, int level) {
		super(activity, android.R.style.Theme_Translucent_NoTitleBar);
		this.activity = activity;
        this.items = args;
        this.level = level;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // With FLAG_DIM_BEHIND, 0.8 darkens the screen behind the dialog to 80 percent.
        params.dimAmount = 0.8f;
        this.getWindow().setAttributes(params);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.dialog_pod_item);//新建群組

		dialogListView = findViewById(R.id.pod_add_listview);
		DialogAdapter dialogAdapter = new DialogAdapter(activity, items);
		dialogListView.setAdapter(dialogAdapter);
		dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list content depends on the screen level the dialog was opened from
                switch (CustomAlertListDialog.this.level){
                    // Levels 1, 21 and 99 offer two rows: row 0 opens C and row 1 opens L.
                    case 1:
                    case 21:
                    case 99:
                        if(position == 0){
                            activity.openGroupAdd(null,"C");
                        } else if(position == 1){
                            activity.openGroupAdd(null,"L");
                        }
                        break;
                    // Level 11 expects four rows in the order T, D, C, L; for example, tapping
                    // position 2 opens C.
                    case 11:
                        if(position == 0){
                            activity.openGroupAdd(null,"T");
                        } else if(position == 1){
                            activity.openGroupAdd(null,"D");
                        } else if(position == 2){
                            activity.openGroupAdd(null,"C");
                        } else if(position == 3){
                            activity.openGroupAdd(null,"L");
                        }
                        break;
                    // Levels 22 and 33 expect seven rows in the order P, S, T, A, D, C, L.
                    case 22:
                    case 33:
                        if(position == 0){
                            activity.openGroupAdd(null,"P");
                        } else if(position == 1){
                            activity.openGroupAdd(null,"S");
                        } else if(position == 2){
                            activity.openGroupAdd(null,"T");
                        } else if(position == 3){
                            activity.openGroupAdd(null,"A");
                        } else if(position == 4){
                            activity.openGroupAdd(null,"D");
                        } else if(position == 5){
                            activity.openGroupAdd(null,"C");
                        } else if(position == 6){
                            activity.openGroupAdd(null,"L");
                        }
                        break;
                }
                // Runs after every tap, so a tap under an unlisted level or on a row past the
                // mapped positions just closes the dialog.
                CustomAlertListDialog.this.dismiss();
            }
        }
		);
		dialogAdapter.notifyDataSetChanged();
	}

    /**
     * Row order must match the switch in onCreate. getItemId returns 0 for every row, so the click
     * handler can only tell rows apart by position.
     */
    public class DialogAdapter extends BaseAdapter {

        Context mContext;
        ArrayList<ArrayList<String>> items = new ArrayList<ArrayList<String>>();
        LayoutInflater mInflater;

        public DialogAdapter(Context context,ArrayList<ArrayList<String>> args){
            this.items = args;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public ArrayList<String> getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public View getView(int position , View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The first time a row view is inflated, its three child views are cached in a
            // ViewHolder stored as the view's tag. Recycled views reuse the tag and skip
            // findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.dialog_pod_item_sub, null);

                holder.setTitleText(convertView
                        .findViewById(R.id.dialog_pod_title));
                holder.setSubText(convertView
                        .findViewById(R.id.dialog_pod_sub));
                holder.setImageView(convertView
                        .findViewById(R.id.dialog_pod_img));

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each inner list needs at least two entries: get(0) and get(1) are both read, so a
            // shorter row throws IndexOutOfBoundsException.
            holder.getTitleText().setText(""+getItem(position).get(0));

            // A null or empty subtitle hides the view with GONE so the row collapses. VISIBLE is
            // set explicitly because a recycled view may have been hidden by an earlier row.
            if(!TextUtils.isEmpty(getItem(position).get(1))) {
                holder.getSubText().setVisibility(View.VISIBLE);
                holder.getSubText().setText(""+getItem(position).get(1));
            } else {
                holder.getSubText().setVisibility(View.GONE);
            }

            return convertView;
        }

        /*
        * item holder
        * */
        public class  ViewHolder{

            TextView titleText;
            TextView subText;
            ImageView imageView;

            public TextView getSubText() {
                return subText;
            }

            public TextView getTitleText() {
                return titleText;
            }

            public void setSubText(TextView subText) {
                this.subText = subText;
            }

            public void setTitleText(TextView groupTitleText) {
                this.titleText = groupTitleText;
            }

            public ImageView getImageView() {
                return imageView;
            }

            public void setImageView(ImageView imageView) {
                this.imageView = imageView;
            }

        }
    }
}
