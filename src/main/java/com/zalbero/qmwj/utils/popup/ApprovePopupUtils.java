/*
 * Builds a bottom-sliding verification popup with two caller-labelled actions and a cancel row,
 * and can dim the host activity while a popup is open. getCameraPopupWindow inflates one of two
 * layouts chosen by type, then fills in and colours its text. It wires clicks so the two labelled
 * actions call PopupLisenter.ok or no and then dismiss, while the cancel row and the top area only
 * dismiss. popBackground is a separate step the caller applies to a built window; it installs the
 * dismiss listener that restores the activity's opacity.
 */
package com.zalbero.qmwj.utils.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalbero.qmwj.R;

public class ApprovePopupUtils {

    /**
     * 添加黑色半透明背景
     */
    public static void popBackground(final Activity context, PopupWindow pw) {
        ColorDrawable cd = new ColorDrawable(0x0000000000);// 背景颜色全透明
        pw.setBackgroundDrawable(cd);// 设置弹出窗体的背景
        // Lowers the whole activity window to 60% opacity and sets FLAG_DIM_BEHIND, and the
        // listener below sets alpha back to 1 when the popup closes. A PopupWindow holds a single
        // dismiss listener, so this replaces any listener set before it, and one set on pw
        // afterwards would leave the activity dimmed.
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

    /**
     * type picks the layout: 0 uses popup_approve_camera, and 1 or 2 use popup_approve2_camera.
     * For any other value cameraView stays null and the calls on it below throw
     * NullPointerException, so callers must pass 0, 1 or 2.
     */
    public static PopupWindow getCameraPopupWindow(final Activity mContext, String ok, String no, int type, final PopupLisenter lisenter) {
        View cameraView = null;
        if (type == 0) {
            cameraView = mContext.getLayoutInflater().inflate(R.layout.popup_approve_camera, null);
        } else if (type == 1 || type == 2) {
            cameraView = mContext.getLayoutInflater().inflate(R.layout.popup_approve2_camera, null);
        }

        // 定义一个PopupWindow的实例
        final PopupWindow cameraWindow = new PopupWindow(cameraView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        cameraWindow.setTouchable(true);
        cameraWindow.setOutsideTouchable(true);

        // Gives the inflated root a BitmapDrawable that holds no bitmap, so the root paints
        // nothing behind its children.
        cameraView.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        cameraWindow.setAnimationStyle(R.style.AnimBottom);

        LinearLayout cView = (LinearLayout) cameraView.findViewById(R.id.popup_approve_ll_top);
        TextView bt1 = (TextView) cameraView.findViewById(R.id.item_popupwindows_camera);
        bt1.setText(ok);
        TextView bt2 = (TextView) cameraView.findViewById(R.id.item_popupwindows_Photo);
        bt2.setText(no);
        TextView bt3 = (TextView) cameraView.findViewById(R.id.item_popupwindows_cancel);
        LinearLayout ll_ok = (LinearLayout) cameraView.findViewById(R.id.popup_camera_linearLayout_ok);
        // An empty ok hides its whole row, leaving only the no action and cancel; a null ok is not
        // equal to "" and leaves the row visible.
        if ("".equals(ok)) {
            ll_ok.setVisibility(View.GONE);
        } else {
            ll_ok.setVisibility(View.VISIBLE);
        }

        TextView view = (TextView) cameraView.findViewById(R.id.popup_approve_tv1);
        TextView tv2 = (TextView) cameraView.findViewById(R.id.popup_approve_tv2);
        TextView tv3 = (TextView) cameraView.findViewById(R.id.popup_approve_tv3);
        if (type == 0) {
            // Span ends are exclusive, so 17 to 21 colours the four characters at indices 17 to 20
            // of the text the layout supplies. That text must be at least 21 characters long or
            // setSpan throws.
            SpannableString spannableString = new SpannableString(tv2.getText().toString());
            spannableString.setSpan(new ForegroundColorSpan(0xFFFDAA42), 17, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv2.setText(spannableString);

            SpannableString spannableString1 = new SpannableString(tv3.getText().toString());
            // Colours from index 14 to the end of the text: for a 20-character text, indices 14 to
            // 19.
            spannableString1.setSpan(new ForegroundColorSpan(0xFFFDAA42), 14, tv3.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv3.setText(spannableString1);
        } else if (type == 1) {//身份证正面
            ImageView img_poup = (ImageView) cameraView.findViewById(R.id.img_poup);
            img_poup.setImageResource(R.drawable.positive);
            SpannableString spannableString = new SpannableString(tv2.getText().toString());
            spannableString.setSpan(new ForegroundColorSpan(0xFFFDAA42), 18, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv2.setText(spannableString);

        } else {
            // Only type 2 gets here, since other values fail earlier; it shows the reverse image
            // and colours the same 18 to 24 range as type 1.
            ImageView img_poup = (ImageView) cameraView.findViewById(R.id.img_poup);
            img_poup.setImageResource(R.drawable.reverse);
            SpannableString spannableString = new SpannableString(tv2.getText().toString());
            spannableString.setSpan(new ForegroundColorSpan(0xFFFDAA42), 18, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv2.setText(spannableString);
        }
        // Tapping the top area only closes the popup and calls neither callback.
        cView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cameraWindow.dismiss();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so any dim from popBackground is still on
                // while ok() runs and is lifted afterwards; lisenter must be non-null for this
                // button and the next.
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

    public interface PopupLisenter {
        void ok();

        void no();
    }
}
