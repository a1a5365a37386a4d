/*
 * Builds the floating copy of a row that the drag list shows while a row is being dragged.
 * onBindDragView checks which of two title styles the pressed row shows, a plain group title or a
 * line-style section title. It turns on the same style in the drag view and copies the title text
 * into it. Text and background colors follow the AllThemes.darkTheme flag.
 */
package com.syvivan.syvivan.component.home.dragpods;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvivan.syvivan.R;
import com.syvivan.syvivan.common.model.AllThemes;
import com.woxthebox.draglistview.DragItem;

public class PodCustomDragItem extends DragItem {

    private String TAG = PodCustomDragItem.class.getName();
    /**
     * Kept so onBindDragView can look up color resources for the drag view.
     */
    Context mContext;

    public PodCustomDragItem(Context context, int layoutId) {
        super(context, layoutId);
        this.mContext = context;
    }

    @Override
    public void onBindDragView(View clickedView, View dragView) {

        // The plain title's visibility decides the mode: PodMenuOrderAdapter makes one of the two
        // title views VISIBLE and the other GONE on each row, so a hidden plain title means a
        // line-style row.
        if (clickedView.findViewById(R.id.group_item_title).getVisibility() == View.VISIBLE) {
            CharSequence title = ((TextView) clickedView.findViewById(R.id.group_item_title)).getText();
            dragView.findViewById(R.id.group_item_title).setVisibility(View.VISIBLE);
            dragView.findViewById(R.id.section_line_layout).setVisibility(View.GONE);
            ((TextView) dragView.findViewById(R.id.group_item_title)).setTextColor(mContext.getResources().getColor(AllThemes.darkTheme ? R.color.textcolor_white : R.color.textcolor_black));
            ((TextView) dragView.findViewById(R.id.group_item_title)).setText(title);
        } else {
            CharSequence title = ((TextView) clickedView.findViewById(R.id.group_line_item_title)).getText();
            dragView.findViewById(R.id.group_item_title).setVisibility(View.GONE);
            dragView.findViewById(R.id.section_line_layout).setVisibility(View.VISIBLE);
            ((TextView) dragView.findViewById(R.id.group_line_item_title)).setTextColor(mContext.getResources().getColor(AllThemes.darkTheme ? R.color.textcolor_white : R.color.textcolor_black));
            ((TextView) dragView.findViewById(R.id.group_line_item_title)).setText(title.toString());
        }

        // Set after either branch, so both title styles get the same theme-dependent background.
        dragView.setBackgroundColor(ContextCompat.getColor(dragView.getContext(), (AllThemes.darkTheme ? R.color.bk_background4 : R.color.fab_sub_color_p)));
    }
}
