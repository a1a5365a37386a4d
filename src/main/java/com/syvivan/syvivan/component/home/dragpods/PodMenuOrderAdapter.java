/*
 * Supplies rows for a reorderable list whose items are pairs of an id and an encoded label. The
 * label's last character is a marker: binding drops it, then shows the text in the line-style
 * section layout if the marker is "L", otherwise in the plain title view. The pair's Long is the
 * stable id the drag library uses to follow rows as they move. Layout, grab-handle id and
 * long-press mode are passed to every view holder.
 */
package com.syvivan.syvivan.component.home.dragpods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import com.syvivan.syvivan.R;
import com.syvivan.syvivan.common.model.AllThemes;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

public class PodMenuOrderAdapter extends DragItemAdapter<Pair<Long, String>, PodMenuOrderViewHolder> {
    private String TAG = PodMenuOrderAdapter.class.getName();

    Context mContext;
    private int mLayoutId;
    private int mGrabHandleId;
    private boolean mDragOnLongPress;

    public PodMenuOrderAdapter(Context context, ArrayList<Pair<Long, String>> list, int layoutId, int grabHandleId, boolean dragOnLongPress) {
        mContext = context;

        mLayoutId = layoutId;
        mGrabHandleId = grabHandleId;
        mDragOnLongPress = dragOnLongPress;

        // Stable ids let the drag library match rows to getUniqueItemId values while their
        // positions change.
        setHasStableIds(true);
        setItemList(list);
    }

    @Override
    public PodMenuOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mLayoutId, parent, false);
        return new PodMenuOrderViewHolder(view, mGrabHandleId, mDragOnLongPress);
    }

    @Override
    public void onBindViewHolder(PodMenuOrderViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String text = mItemList.get(position).second;

        try {
            // The last character is the marker. For example, "MusicL" shows "Music" in the line
            // layout and "News1" shows "News" as a plain title. An empty label makes substring(0,
            // -1) throw, and the catch below handles it.
            text = text.substring(0, text.length() - 1);

            String lastWord = mItemList.get(position).second;
            // Compares the label's final character with "L" to choose the line-style layout.
            if (!"L".equals(lastWord.substring(lastWord.length() - 1, lastWord.length()))) {
                holder.mText.setVisibility(View.VISIBLE);
                holder.groupLineLayout.setVisibility(View.GONE);
                holder.mText.setTextColor(mContext.getResources().getColor(AllThemes.darkTheme ? R.color.bk_calendar_daynames_text_color : R.color.calendar_daynames_text_color));
                holder.mText.setText(text);
            } else {
                holder.mText.setVisibility(View.GONE);
                holder.groupLineLayout.setVisibility(View.VISIBLE);
                holder.groupLineTitle.setTextColor(mContext.getResources().getColor(AllThemes.darkTheme ? R.color.bk_calendar_daynames_text_color : R.color.calendar_daynames_text_color));
                holder.groupLineTitle.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback for an empty or otherwise failing label: the whole unstripped label is
            // shown in the plain title view.
            text = mItemList.get(position).second;
            holder.mText.setVisibility(View.VISIBLE);
            holder.groupLineLayout.setVisibility(View.GONE);
            holder.mText.setTextColor(mContext.getResources().getColor(AllThemes.darkTheme ? R.color.bk_calendar_daynames_text_color : R.color.calendar_daynames_text_color));
            holder.mText.setText(text);
        }

        // The tag holds the shown text: stripped normally, or the raw label after a failure.
        holder.itemView.setTag(text);
    }

    @Override
    public long getUniqueItemId(int position) {
        // Unboxes the pair's Long, so a pair with a null id would throw here.
        return mItemList.get(position).first;
    }
}
