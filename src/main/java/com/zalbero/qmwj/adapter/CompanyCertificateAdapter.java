/*
 * Lists certificate beans, one row each, showing an editable name and either the uploaded picture
 * or an empty upload area. Rows are recycled without a view holder, so each getView looks up the
 * child views again and sets new click listeners that capture the row's position. A callback
 * therefore reports the position the row was last bound to. The listener decides what delete and
 * picture taps do; the adapter only redraws after setList or setCanDelet.
 */
package com.zalbero.qmwj.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.CompanyzizhiBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Certificate rows of the company profile in a ListView: name and picture. A tap on the picture
 * goes to onAddPhoto, the delete mark (shown only while deleting is allowed) to onDelet.
 */
public class CompanyCertificateAdapter extends BaseAdapter {

    private OnMyClickListener listener;
    private List<CompanyzizhiBean> list = new ArrayList<>();
    /**
     * Starts true, so a new adapter shows delete marks and editable names until
     * setCanDelet(false).
     */
    private boolean canDelet = true;

    public CompanyCertificateAdapter(OnMyClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<CompanyzizhiBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * false makes the rows read-only: no delete mark and the name can't be edited.
     */
    public void setCanDelet(boolean canDelet) {
        this.canDelet = canDelet;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_certificate_layout, parent, false);
        }
        CompanyzizhiBean item = list.get(position);
        EditText et = (EditText) convertView.findViewById(R.id.item_company_certificate_et);
        et.setText(item.getName());
        et.setEnabled(canDelet);
        View del = convertView.findViewById(R.id.item_company_certificate_img_del);
        del.setVisibility(canDelet ? View.VISIBLE : View.GONE);
        // The listener is set again on each bind, so a recycled row reports its current position
        // and not the one it had before.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelet(position);
            }
        });
        // The whole picture area takes the tap whether or not a picture is shown, so onAddPhoto
        // covers both adding and replacing.
        convertView.findViewById(R.id.item_company_certificate_rly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddPhoto(position);
            }
        });
        ImageView img = (ImageView) convertView.findViewById(R.id.item_company_certificate_img);
        // hasUrl picks the row state. With a url, the picture shows and the upload area is hidden.
        // With a null or empty url it is the reverse. INVISIBLE keeps the space, so every row
        // stays the same height.
        boolean hasUrl = !TextUtils.isEmpty(item.getUrl());
        if (hasUrl) {
            // The stored path is relative and gets the fixed server root in front of it.
            Glide.with(parent.getContext()).load("https://www.app-server.example/" + item.getUrl())
                    .placeholder(R.drawable.placehold_icon).into(img);
        }
        img.setVisibility(hasUrl ? View.VISIBLE : View.INVISIBLE);
        convertView.findViewById(R.id.activity_company_approve_lly_businesslicense).setVisibility(hasUrl ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    public interface OnMyClickListener {
        void onDelet(int position);

        void onAddPhoto(int position);
    }
}
