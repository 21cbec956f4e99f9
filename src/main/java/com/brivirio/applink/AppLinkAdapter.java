/*
 * Binds a list of AppLinkData entries to a RecyclerView grid. Each cell is an AppLinkHolder of a
 * fixed width, filled from the entry at its position, and a tap on it passes that entry to the
 * OnItemClickListener. The adapter keeps the caller's list by reference, so add, deleteItem and
 * clear change that same list, and reload swaps in another list.
 */
package com.brivirio.applink;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jijon.util.UUtil;
import com.secretfriends.chatbook.b1444.R;

import java.util.List;

public class AppLinkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static int VIEW_TYPE_DEFAULT = 0;

    private List<AppLinkData> mList = null;
    private Activity mActivity;
    private Context mContext;
    private int nItemWidthDpi;

    public AppLinkAdapter(Activity activity, Context context, List<AppLinkData> list, int nWidthDpi) {
        mActivity = activity;
        mContext = context;
        mList = list;
        nItemWidthDpi = nWidthDpi;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without a parent and gives the holder the item width, which is nItemWidthDpi
        // converted by UUtil.getDptoPx, so every cell gets the same width.
        return new AppLinkHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_applink, null),
                UUtil.getDptoPx(mContext, nItemWidthDpi));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == VIEW_TYPE_DEFAULT) {
            AppLinkHolder appLinkHolder = (AppLinkHolder) holder;
            final AppLinkData info = mList.get(position);
            appLinkHolder.setDisplay(mActivity, info);

            // A new listener is set on each bind so it captures the entry shown now. It reads
            // mOnItemClickListener at click time, so a listener set after binding still gets the
            // tap.
            appLinkHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(info);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if(mList != null)
            return mList.size();
        else
            return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives VIEW_TYPE_DEFAULT whenever a list is present, and that is the only type
        // onBindViewHolder binds.
        return mList != null ? VIEW_TYPE_DEFAULT : position;
    }

    public void add(AppLinkData data) {
        mList.add(data);
    }

    public void add(List<AppLinkData> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        mList.remove(position);
        notifyDataSetChanged();

    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void reload(List<AppLinkData> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(AppLinkData data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
