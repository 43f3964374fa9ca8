package com.zalbero.qmwj.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalbero.qmwj.R;

/**
 * A small message dialog with one or two buttons.
 */
public class DialogUtil {

    /**
     * Shows msg with an ok button labelled okText and, unless noText is null, a second button
     * labelled noText. Either button dismisses the dialog and then calls ok() or no(); the back
     * key cancels it without a callback.
     */
    public static void showCustomDialog(Context context, String msg, String okText, String noText,
                                        final MyCustomDialogListener2 listener) {
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
        ((TextView) view.findViewById(R.id.dialog_custom_tv_msg)).setText(msg);
        TextView ok = (TextView) view.findViewById(R.id.dialog_custom_tv_ok);
        TextView no = (TextView) view.findViewById(R.id.dialog_custom_tv_no);
        ok.setText(okText);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.ok();
            }
        });
        if (noText == null) {
            no.setVisibility(View.GONE);
            view.findViewById(R.id.dialog_custom_v_line).setVisibility(View.GONE);
        } else {
            no.setText(noText);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.no();
                }
            });
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    public interface MyCustomDialogListener2 {
        void ok();

        void no();
    }
}
