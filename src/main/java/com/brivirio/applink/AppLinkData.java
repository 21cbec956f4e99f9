/*
 * Holds one app link entry: its id, title, package name, pid value, banner flag, and icon and
 * thumbnail paths with their order values. setData fills the fields from a JSON object, the copy
 * constructor copies all nine fields, and toString prints them one per line.
 */
package com.brivirio.applink;

import android.text.TextUtils;

import com.jijon.util.UJson;

import org.json.JSONObject;

public class AppLinkData {
    public int nAid;
    public String strTitle;
    public String strPackage;
    public String strPid;

    public boolean isBanner;

    public String strIconPath;
    public String strThumbPath;
    public int nIconOrder;
    public int nThumbOrder;

    public AppLinkData() {
    }

    public AppLinkData(AppLinkData data) {
        this.nAid = data.nAid;
        this.strTitle = data.strTitle;
        this.strPackage = data.strPackage;
        this.strPid = data.strPid;

        this.strIconPath = data.strIconPath;
        this.strThumbPath = data.strThumbPath;
        this.nIconOrder = data.nIconOrder;
        this.nThumbOrder = data.nThumbOrder;
        this.isBanner = data.isBanner;
    }

    /**
     * Missing keys fall back to 0, an empty string or "N". Any exception is dropped, leaving only
     * the fields assigned before it.
     */
    public void setData(JSONObject jsonObject, String path) {
        try {
            nAid = UJson.getInt(jsonObject, "aid", 0);
            strTitle = UJson.getString(jsonObject, "title", "");
            strPackage = UJson.getString(jsonObject, "package", "");
            strPid = UJson.getString(jsonObject, "pid", "");

            String iconName = UJson.getString(jsonObject, "icon", "");
            String thumbName = UJson.getString(jsonObject, "thumb", "");

            nIconOrder = UJson.getInt(jsonObject, "icon_order", 0);
            nThumbOrder = UJson.getInt(jsonObject, "thumb_order", 0);
            // Only the exact string "Y" marks the entry as a banner. Anything else, including a
            // missing key, gives false.
            isBanner = UJson.getString(jsonObject, "is_thumb", "N").equals("Y");

            // Each path is the path prefix plus the file name, so path "img/" and icon "a.png"
            // give "img/a.png". An empty name leaves the path field as it was.
            if (!TextUtils.isEmpty(iconName)) {
                strIconPath = path + iconName;
            }
            if (!TextUtils.isEmpty(thumbName)) {
                strThumbPath = path + thumbName;
            }

        } catch (Exception e) {

        }
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append(" nAid : " + nAid)
                .append("\n strTitle : " + strTitle)
                .append("\n strPackage : " + strPackage)
                .append("\n strPid : " + strPid)
                .append("\n isBanner : " + isBanner)
                .append("\n strIconPath : " + strIconPath)
                .append("\n strThumbPath : " + strThumbPath)
                .append("\n nIconOrder : " + nIconOrder)
                .append("\n nThumbOrder : " + nThumbOrder);

        return buffer.toString();
    }

}
