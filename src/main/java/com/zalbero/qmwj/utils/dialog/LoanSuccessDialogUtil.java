/*
 * Shows a full-screen translucent dialog built from a layout whose close icon is the only way to
 * leave it. Tapping the icon dismisses the dialog and then calls the listener's no(), when a
 * listener was passed.
 */
package com.zalbero.qmwj.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.zalbero.qmwj.R;

public class LoanSuccessDialogUtil {

    public static void showCustomDialog(Context context, final MyCustomDialogListener2 listener) {
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.loansuccess_dialog_layout, null);
        ImageView delete = (ImageView) view.findViewById(R.id.dialog_cancel);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens first, so the callback runs with the dialog already gone.
                dialog.dismiss();
                if (listener != null) {
                    listener.no();
                }
            }
        });

        // Outside touches and the back key are both disabled, so the close icon is the only exit.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Must come before addContentView, as window features have to be requested before content
        // is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //无title
        dialog.getWindow().addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        dialog.show();
    }

    public interface MyCustomDialogListener2 {
        public void no();
    }

}
