/*
 * Shows a grid of app links, an optional banner and yes/no buttons inside an inner themed Dialog,
 * which this Dialog subclass builds and controls. The constructor does all setup in order: the
 * screen size sets the box and cell sizes, setBanner splits the list, and initView builds the
 * views and the inner dialog. showDialog, dismiss and isShowing then work on that inner dialog.
 * Tapping the banner or a cell opens the app, or its store page when the app is missing, and
 * button taps and cancels reach UDialogClickListener as status codes.
 */
package com.brivirio.applink;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jijon.util.UDebug;
import com.jijon.util.UUtil;
import com.secretfriends.chatbook.b1444.R;

import java.util.ArrayList;
import java.util.List;

public class UDialogAppLink extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {
    private final String TAG = UDialogAppLink.class.getSimpleName();

    /**
     * Status codes passed to UDialogClickListener.onClick: BUTTON_CENCEL on cancel, and BUTTON_YES
     * and BUTTON_NO for the two buttons.
     */
    public static final int BUTTON_CENCEL = 1;
    public static final int BUTTON_YES = 3;
    public static final int BUTTON_NO = 4;

    private boolean isFull;
    private boolean isCancel;

    private Activity mActivity = null;
    private Context mContext = null;
    private Dialog mDialog = null;
    private List<AppLinkData> mList = null;
    /**
     * Holds the entries shown in the grid, and the adapter keeps this same list. initView reads
     * its size to pick the box height, so setBanner must fill it first.
     */
    private List<AppLinkData> mItemList = new ArrayList<>();
    private int nWidthDpi = 0;
    private int nHeightDpi = 0;
    private int nItemWidthDpi = 0;

    //defailt
    private TextView tv_yes;
    private TextView tv_no;
    private UDialogClickListener mUDialogClickListener;

    //custom
    private RelativeLayout rl_bg;
    private RecyclerView rv_applink;
    private ImageView iv_banner;

    private AppLinkAdapter mAppLinkAdapter;
    private AppLinkData mBanner;

    public UDialogAppLink(Activity context, List<AppLinkData> list) {
        super(context);
        setData(context, false, list);
    }

    public UDialogAppLink(Activity context, boolean isFull, List<AppLinkData> list) {
        super(context);
        setData(context, isFull, list);
    }

    private void setData(Activity activity, boolean isFull, List<AppLinkData> list){
        mActivity = activity;
        mContext = activity;
        mList = list;

        this.isFull = isFull;
        isCancel = true;

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Sizes are in dp. For a 400 x 800 dp screen the box is 340 x 560, and each of the three
        // cells is (340 - 70) / 3 = 90 wide.
        float fScreenWidth = metrics.widthPixels / metrics.density;
        float fScreenHeight = metrics.heightPixels / metrics.density;
        nWidthDpi = (int)(fScreenWidth * 0.85);
        nHeightDpi = (int)(fScreenHeight * 0.7);
        nItemWidthDpi = (nWidthDpi - 70) / 3;
        setBanner();
        initView();
    }

    /**
     * Only the first entry can be the banner. If it is flagged, it is kept apart and the grid gets
     * the rest, so five entries with a banner first give four cells. A flagged entry later in the
     * list stays a normal cell.
     */
    private void setBanner(){
            if(mList == null || mList.size() == 0){
                return;
            }

            int nPos = 0;
            if(mList.get(0).isBanner) {
                mBanner = mList.get(0);
                nPos++;
            }

            for(int i=nPos; i<mList.size(); i++){
                mItemList.add(mList.get(i));
            }
    }

    private void appLink(AppLinkData data){
        // An installed app opens through its launch intent. Otherwise the store page is requested,
        // and if no store app can handle it, that is only logged.
        Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(data.strPackage);
        if(intent == null){
            try {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+data.strPackage)));
            } catch (ActivityNotFoundException e) {
                UDebug.debug(TAG, " no store app : " + e);
            }
        }else{
            mActivity.startActivity(intent);
        }
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.udialog_applink, null);
        rl_bg = view.findViewById(R.id.rl_bg);

        // With fewer than four cells, which fit in one row of three, the box is made shorter, so
        // 560 dp becomes 448.
        if(mItemList.size() < 4)
            nHeightDpi *= 0.8;

        rl_bg.setLayoutParams(new LinearLayout.LayoutParams( UUtil.getDptoPx(mContext, nWidthDpi), UUtil.getDptoPx(mContext, nHeightDpi)));

        iv_banner = view.findViewById(R.id.iv_banner);
        // Without a banner or a thumbnail path the banner view gets no image, and its click
        // listener does nothing when there is no banner.
        if(mBanner != null && !TextUtils.isEmpty(mBanner.strThumbPath)){
            Glide.with(mContext).load(mBanner.strThumbPath).into(iv_banner);
        }

        iv_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBanner != null)
                    appLink(mBanner);
            }
        });

        tv_yes = view.findViewById(R.id.dialog_yes);
        tv_no = view.findViewById(R.id.dialog_no);
        tv_yes.setOnClickListener(this);
        tv_no.setOnClickListener(this);

        rv_applink = view.findViewById(R.id.rv_app);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rv_applink.setLayoutManager(layoutManager);
        rv_applink.setHasFixedSize(true);
        mAppLinkAdapter = new AppLinkAdapter(mActivity, mContext, mItemList, nItemWidthDpi);

        mAppLinkAdapter.setOnItemClickListener(new AppLinkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AppLinkData data) {
                appLink(data);
            }
        });

        rv_applink.setAdapter(mAppLinkAdapter);

        // The inner dialog uses a translucent theme with no title bar, goes fullscreen when isFull
        // is set, and holds the content stretched to its full size.
        mDialog = new Dialog(mActivity, isFull ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen : android.R.style.Theme_Translucent_NoTitleBar);
        // Cancelling the inner dialog, for example with back while isCancel is true, reaches
        // onCancel and reports BUTTON_CENCEL.
        mDialog.setOnCancelListener(this);
        mDialog.setCancelable(isCancel);
        mDialog.addContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        setOnCancelListener(this);
    }

    public void showDialog() {
        // Does nothing if the inner dialog is already up, and does not show it while the activity
        // is finishing.
        if(isShowing())
            return;

        if (!mDialog.isShowing()) {
            if (!mActivity.isFinishing()) {
                mDialog.show();
            }
        }
    }

    @Override
    public boolean isShowing() {
        return mDialog.isShowing();
    }

    @Override
    public void dismiss() {
        // Only the inner dialog is dismissed, and only when it is showing.
        UDebug.debug(TAG, " dismiss ");
        if (mDialog != null) {
            if (mDialog.isShowing())
                mDialog.dismiss();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * Closes the inner dialog the same way dismiss does, but logs afterwards instead of before.
     */
    public void exit() {
        if (mDialog != null) {
            if (mDialog.isShowing())
                mDialog.dismiss();
        }

        UDebug.debug(TAG, " exit ");
    }

    public void setUDialogClickListener(UDialogClickListener listener) {
        mUDialogClickListener = listener;
    }

    @Override
    public void onClick(View view) {

        // Closes the dialog on either button, even when no listener is set. Dismissing, not
        // cancelling, so the listener gets no BUTTON_CENCEL besides the button.
        dismiss();

        if (mUDialogClickListener == null) {
            return;
        }

        if (view.getId() == R.id.dialog_yes) {
            mUDialogClickListener.onClick(this, BUTTON_YES);
        } else if (view.getId() == R.id.dialog_no) {
            mUDialogClickListener.onClick(this, BUTTON_NO);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // With no listener set, a cancel goes unreported.
        if (mUDialogClickListener == null) {
            return;
        }
        mUDialogClickListener.onClick(this, BUTTON_CENCEL);
    }

    public interface UDialogClickListener {
        void onClick(UDialogAppLink dialog, int nStatus);
    }
}
