/*
 * Lets the user edit a list of company qualification entries, each with a name typed into an
 * EditText and an optional certificate image. Each row writes typed text straight back into its
 * CompanyzizhiBean through a TextWatcher kept in the EditText's tag, so the list data holds what
 * was typed without a save step. Delete clicks and image area clicks go to the host through child
 * click listeners.
 */
package com.zalbero.qmwj.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.CompanyzizhiBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CompanyCertificate2Adapter extends BaseQuickAdapter<CompanyzizhiBean, BaseViewHolder> {

    public CompanyCertificate2Adapter() {
        super(R.layout.item_company_certificate_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CompanyzizhiBean item) {
        helper.addOnClickListener(R.id.item_company_certificate_img_del);
        helper.addOnClickListener(R.id.item_company_certificate_rly);
        final EditText et_key = helper.getView(R.id.item_company_certificate_et);
        // A recycled EditText still carries the watcher of the item it showed before. Removing it
        // first stops the setText below from writing this item's name into that earlier item, and
        // stops watchers from piling up on one view.
        if (et_key.getTag() instanceof TextWatcher) {
            et_key.removeTextChangedListener((TextWatcher) et_key.getTag());
        }
        et_key.setText(item.getName());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input is stored as an empty string rather than left unchanged.
                if (TextUtils.isEmpty(s)) {
                    item.setName("");
                } else {
                    item.setName(s.toString());
                }
            }
        };
        et_key.addTextChangedListener(watcher);
        // The tag holds the current watcher so the next bind of this view can find and remove it.
        et_key.setTag(watcher);
        // With an image URL the picture is shown and the upload prompt block hidden; without one
        // it is the reverse. INVISIBLE keeps both views in their place in the layout.
        if (!TextUtils.isEmpty(item.getUrl())) {
            Glide.with(mContext).load("https://www.app-server.example/" + item.getUrl())
                    .placeholder(R.drawable.placehold_icon)
                    .into((ImageView) helper.getView(R.id.item_company_certificate_img));
            helper.getView(R.id.activity_company_approve_lly_businesslicense).setVisibility(View.INVISIBLE);
            helper.getView(R.id.item_company_certificate_img).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.activity_company_approve_lly_businesslicense).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_company_certificate_img).setVisibility(View.INVISIBLE);
        }
    }
}
