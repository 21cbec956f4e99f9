/*
 * Holds one grid cell. The cell stretches to the parent's width, the title gets a fixed width, and
 * the icon gets a square with that same side in pixels. setDisplay shows an entry's title and
 * loads its icon with Glide.
 */
package com.brivirio.applink;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.secretfriends.chatbook.b1444.R;

public class AppLinkHolder extends RecyclerView.ViewHolder {
    public View mView;
    private TextView tv_title;
    private ImageView iv_icon;

    public AppLinkHolder(View view, int nWidth) {
        super(view);
        mView = view;
        mView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_title = mView.findViewById(R.id.tv_title);
        iv_icon = mView.findViewById(R.id.iv_icon);
        tv_title.setLayoutParams(new LinearLayout.LayoutParams(nWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        iv_icon.setLayoutParams(new LinearLayout.LayoutParams(nWidth, nWidth));
    }

    public void setDisplay(Activity activity, AppLinkData item) {
        tv_title.setText(item.strTitle);

        // The title is always set, but the icon is only requested while the activity is not
        // finishing.
        if (!activity.isFinishing()) {
            Glide.with(activity).load(item.strIconPath).into(iv_icon);
        }
    }
}
