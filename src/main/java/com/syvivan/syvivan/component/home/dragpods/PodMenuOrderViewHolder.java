/*
 * Holds a reorder row's three views, found once when the row is built. The grab-handle id and
 * long-press flag go to the drag library's holder.
 */
package com.syvivan.syvivan.component.home.dragpods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvivan.syvivan.R;
import com.woxthebox.draglistview.DragItemAdapter;

public class PodMenuOrderViewHolder extends DragItemAdapter.ViewHolder {
    public TextView mText;
    public LinearLayout groupLineLayout;
    public TextView groupLineTitle;

    public PodMenuOrderViewHolder(final View itemView, int handleResId, boolean dragOnLongPress) {
        super(itemView, handleResId, dragOnLongPress);
        mText = itemView.findViewById(R.id.group_item_title);
        groupLineLayout = itemView.findViewById(R.id.section_line_layout);
        groupLineTitle = itemView.findViewById(R.id.group_line_item_title);
    }

    /**
     * Clicks on a row do nothing.
     */
    @Override
    public void onItemClicked(View view) {
    }

    @Override
    public boolean onItemLongClicked(View view) {
        // Returning true reports the long click as handled.
        return true;
    }
}
