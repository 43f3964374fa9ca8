/*
 * Single-field editor for either the nickname or the ID number, chosen by the "name" extra, which
 * also becomes the title. The "content" extra fills the field in advance. The save button returns
 * the trimmed input in "content" with RESULT_OK once the checks pass.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.utils.Validation;
import com.zalbero.qmwj.view.EaseTitleBar;

/**
 * 描述： 修改昵称/身份证号
 */
public class EditInfoActivity extends BaseActivity {

	@BindView(R.id.title_bar)
	EaseTitleBar mTitleBar;
	@BindView(R.id.activity_editinffo_et)
	EditText mEt;

	@Override
	public int getStatusBarColor() {
		return R.color.title_bar_bg;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_info);
		ButterKnife.bind(this);
		final String name = getIntent().getStringExtra("name");
		String content = getIntent().getStringExtra("content");
		mTitleBar.setTitle(name);
		mTitleBar.leftBack(this);
		mTitleBar.setRightText("保存");

		if ("昵称".equals(name)) {
			mEt.setHint("请输入昵称");
		} else if ("身份证号".equals(name)) {
			mEt.setHint("请输入身份证号");
			// The ID number field is capped at 18 characters. The nickname field has no length
			// filter.
			mEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
		}

		if (!TextUtils.isEmpty(content)) {
			mEt.setText(content);
			// Puts the cursor at the end of the filled-in text.
			mEt.setSelection(mEt.length());
		}

		mTitleBar.setRightTextClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				String input = mEt.getText().toString().trim();
				if (!TextUtils.isEmpty(input)) {
					// An ID number must pass Validation.IDCardValidate before it is returned,
					// while a nickname is returned as is. For any other name, saving does nothing.
					if ("身份证号".equals(name)) {
						if (!Validation.IDCardValidate(input)) {
							showToast("请输入正确的身份证号");
						} else {
							intent.putExtra("content", input);
							setResult(RESULT_OK, intent);
							finish();
						}
					} else if ("昵称".equals(name)) {
						intent.putExtra("content", input);
						setResult(RESULT_OK, intent);
						finish();
					}
				} else {
					// Empty or whitespace-only input shows a toast built from the title, e.g.
					// "请输入昵称".
					showToast("请输入" + name);
				}
			}
		});
	}
}
