/*
 * Builds bottom-sliding action popups on PopupWindow and can dim the host activity while one is
 * open. Each builder inflates a layout and labels its buttons with the caller's strings. It wires
 * clicks so each labelled action calls its listener method and then dismisses, while cancel or the
 * surrounding view only dismisses. getCameraPopupWindow and getOpratingPopupWindow share the
 * popup_camera layout, the latter using its second row for a three-action menu, and
 * getTalentPopupWindow has two actions and no cancel row. popBackground is applied separately to a
 * built window to dim the activity and restore it on dismiss.
 */
package com.zalbero.qmwj.utils.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalbero.qmwj.R;

import java.util.Date;

public class PopupUtils {

    /**
     * 添加黑色半透明背景
     */
    public static void popBackground(final Activity context, PopupWindow pw) {
        ColorDrawable cd = new ColorDrawable(0x0000000000);// 背景颜色全透明
        pw.setBackgroundDrawable(cd);// 设置弹出窗体的背景
        // Drops the activity window to 60% opacity with FLAG_DIM_BEHIND, and the dismiss listener
        // sets alpha back to 1. This takes the window's single dismiss listener, so a listener set
        // on pw afterwards would leave the activity dimmed.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.6f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                context.getWindow().setAttributes(lp);
            }
        });
    }

    public static PopupWindow getCameraPopupWindow(final Activity mContext, String ok, String no, final PopupLisenter lisenter) {
        View cameraView = mContext.getLayoutInflater().inflate(R.layout.popup_camera, null);

        // 定义一个PopupWindow的实例
        final PopupWindow cameraWindow = new PopupWindow(cameraView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // The constructor already made the window focusable; allowing outside touches lets a tap
        // outside the window reach the popup, which PopupWindow uses to close it.
        cameraWindow.setTouchable(true);
        cameraWindow.setOutsideTouchable(true);

        // Gives the root an empty BitmapDrawable, so it paints no background of its own.
        cameraView.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        cameraWindow.setAnimationStyle(R.style.AnimBottom);

        View cView = cameraView.findViewById(R.id.item_popupwindows_view);
        TextView bt1 = (TextView) cameraView.findViewById(R.id.item_popupwindows_camera);
        bt1.setText(ok);
        TextView bt2 = (TextView) cameraView.findViewById(R.id.item_popupwindows_Photo);
        bt2.setText(no);
        TextView bt3 = (TextView) cameraView.findViewById(R.id.item_popupwindows_cancel);
        LinearLayout ll_ok = (LinearLayout) cameraView.findViewById(R.id.popup_camera_linearLayout_ok);
        // An empty ok hides the first action row, leaving the no action and cancel; null is not ""
        // and keeps the row visible.
        if ("".equals(ok)) {
            ll_ok.setVisibility(View.GONE);
        } else {
            ll_ok.setVisibility(View.VISIBLE);
        }

        // item_popupwindows_view only closes the popup, and neither callback fires.
        cView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cameraWindow.dismiss();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ok() runs before dismiss, so any dim from popBackground is lifted only after the
                // callback returns.
                lisenter.ok();
                cameraWindow.dismiss();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lisenter.no();
                cameraWindow.dismiss();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cameraWindow.dismiss();
            }
        });

        return cameraWindow;
    }

    /**
     * Two-action popup with no cancel row and no hiding of empty labels. The ok text goes on the
     * item_popupwindows_reject view and fires ok(), and the no text goes on
     * item_popupwindows_accept and fires no().
     */
    public static PopupWindow getTalentPopupWindow(final Activity mContext, String ok, String no, final PopupLisenter lisenter) {
        View talentView = mContext.getLayoutInflater().inflate(R.layout.popup_talent, null);

        // 定义一个PopupWindow的实例
        final PopupWindow talentWindow = new PopupWindow(talentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        talentWindow.setTouchable(true);
        talentWindow.setOutsideTouchable(true);

        talentView.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        talentWindow.setAnimationStyle(R.style.AnimBottom);

        // Tapping item_popupwindows_talentview closes the popup without any callback.
        View cView = talentView.findViewById(R.id.item_popupwindows_talentview);
        TextView bt1 = (TextView) talentView.findViewById(R.id.item_popupwindows_reject);
        bt1.setText(ok);
        TextView bt2 = (TextView) talentView.findViewById(R.id.item_popupwindows_accept);
        bt2.setText(no);

        cView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                talentWindow.dismiss();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lisenter.ok();
                talentWindow.dismiss();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lisenter.no();
                talentWindow.dismiss();
            }
        });

        return talentWindow;
    }

    public interface PopupLisenter {
        void ok();

        void no();
    }

    /**
     * Reuses the popup_camera layout as a three-action menu. one labels the first row, two the
     * second row and three the item_popupwindows_Photo row; each fires onClickFirst, onClickSecond
     * or onClickThird and then dismisses.
     */
    public static PopupWindow getOpratingPopupWindow(final Activity mContext, String one, String two, String three, final OpratingPopupLisenter lisenter) {
        View cameraView = mContext.getLayoutInflater().inflate(R.layout.popup_camera, null);

        // 定义一个PopupWindow的实例
        final PopupWindow cameraWindow = new PopupWindow(cameraView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        cameraWindow.setTouchable(true);
        cameraWindow.setOutsideTouchable(true);

        cameraView.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        cameraWindow.setAnimationStyle(R.style.AnimBottom);

        View cView = cameraView.findViewById(R.id.item_popupwindows_view);
        TextView tv_oprating1 = (TextView) cameraView.findViewById(R.id.item_popupwindows_camera);
        tv_oprating1.setText(one);
        LinearLayout ll_oprating1 = (LinearLayout) cameraView.findViewById(R.id.popup_camera_linearLayout_ok);
        // Rows one and two disappear when their text is empty, but the third row has no such check
        // and always shows. For example, one = "", two = "B", three = "C" leaves rows B and C plus
        // cancel.
        ll_oprating1.setVisibility("".equals(one) ? View.GONE : View.VISIBLE);
        TextView tv_oprating2 = (TextView) cameraView.findViewById(R.id.item_popupwindows_sec);
        tv_oprating2.setText(two);
        LinearLayout ll_oprating2 = (LinearLayout) cameraView.findViewById(R.id.popup_camera_linearLayout_sec);
        ll_oprating2.setVisibility("".equals(two) ? View.GONE : View.VISIBLE);
        TextView ll_oprating3 = (TextView) cameraView.findViewById(R.id.item_popupwindows_Photo);
        ll_oprating3.setText(three);
        TextView tv_cancel = (TextView) cameraView.findViewById(R.id.item_popupwindows_cancel);

        // The outer view and cancel only dismiss, so the listener hears nothing when the user
        // backs out.
        cView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cameraWindow.dismiss();
            }
        });
        tv_oprating1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lisenter.onClickFirst();
                cameraWindow.dismiss();
            }
        });
        tv_oprating2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lisenter.onClickSecond();
                cameraWindow.dismiss();
            }
        });
        ll_oprating3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lisenter.onClickThird();
                cameraWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cameraWindow.dismiss();
            }
        });

        return cameraWindow;
    }

    public interface OpratingPopupLisenter {
        void onClickFirst();

        void onClickSecond();

        void onClickThird();
    }

    /**
     * Callback for a picked time, delivered as a Date together with a String.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, String time1);
    }
}
