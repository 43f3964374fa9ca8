/*
 * A bottom share sheet. The constructor inflates the layout, wires its four buttons to this window
 * and sizes it to full width. setShareDate must run before a platform is picked, because share
 * reads the stored fields; unset fields are passed as null. Each click dismisses first. A platform
 * button then calls ok and hands a ShareParams to the named ShareSDK platform with the given
 * PlatformActionListener. Cancel calls no and onCancel.
 */
package com.zalbero.qmwj.view.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalbero.qmwj.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 分享弹窗：微信、朋友圈、QQ。
 * Choosing a platform shares the data given by setShareDate and reports the result to the
 * PlatformActionListener; cancel reports onCancel. Either way the window closes.
 */
public class ShapePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Receives the platform's share results; cancel in this sheet also calls its onCancel
     * directly.
     */
    private final PlatformActionListener platformActionListener;
    /**
     * ok fires when a platform is picked, before sharing runs, so it marks a choice, not a
     * successful share.
     */
    private final ShapePopupLisenter lisenter;
    private String url;
    private String title;
    private String text;
    private String imageUrl;

    public ShapePopupWindow(Activity context, PlatformActionListener platformActionListener, ShapePopupLisenter lisenter) {
        super();
        this.platformActionListener = platformActionListener;
        this.lisenter = lisenter;
        // Inflated without a parent, so the layout root's size attributes are not applied; the
        // width and height are set below instead.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_share, null);
        contentView.findViewById(R.id.popup_share_wechat).setOnClickListener(this);
        contentView.findViewById(R.id.popup_share_moments).setOnClickListener(this);
        contentView.findViewById(R.id.popup_share_qq).setOnClickListener(this);
        contentView.findViewById(R.id.popup_share_cancel).setOnClickListener(this);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background lets a touch outside the window dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Focus lets the window take touches and the back key, so back closes the sheet.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom);
    }

    /**
     * 设置分享内容：链接、标题、描述、图片地址
     */
    public void setShareDate(String url, String title, String text, String imageUrl) {
        this.url = url;
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch closes the sheet for every button, cancel included.
        dismiss();
        switch (v.getId()) {
            case R.id.popup_share_wechat:
                // These strings are looked up as ShareSDK platform names, so they must match the
                // names that ShareSDK knows.
                share("Wechat");
                break;
            case R.id.popup_share_moments:
                share("WechatMoments");
                break;
            case R.id.popup_share_qq:
                share("QQ");
                break;
            case R.id.popup_share_cancel:
                lisenter.no();
                // No platform was chosen, so none is passed; ACTION_SHARE tells the listener which
                // action was cancelled.
                platformActionListener.onCancel(null, Platform.ACTION_SHARE);
                break;
        }
    }

    private void share(String platformName) {
        lisenter.ok();
        Platform.ShareParams params = new Platform.ShareParams();
        params.setUrl(url);
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl);
        Platform platform = ShareSDK.getPlatform(platformName);
        // The listener is attached before share so the result of this call reaches it.
        platform.setPlatformActionListener(platformActionListener);
        platform.share(params);
    }

    public interface ShapePopupLisenter {
        void ok();

        void no();
    }
}
