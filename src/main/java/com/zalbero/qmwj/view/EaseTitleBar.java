/*
 * Inflates the title bar layout into itself, keeps references to the left area, its image, the
 * title and the right text, and exposes setters for them. The left area becomes visible as soon as
 * an image or a click listener is set. leftBack goes through the listener setter, so it also
 * reveals the area. A default background colour is applied only when none came from the layout
 * attributes.
 */
package com.zalbero.qmwj.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbero.qmwj.R;

/**
 * The app's title bar: a back button on the left (hidden until leftBack, an image or a click
 * listener is set), a centred title and a text button on the right.
 */
public class EaseTitleBar extends RelativeLayout {

    private RelativeLayout leftLayout;
    private ImageView leftImage;
    private TextView titleView;
    private TextView rightText;

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_title_bar, this);
        leftLayout = (RelativeLayout) findViewById(R.id.ease_title_bar_left_layout);
        leftImage = (ImageView) findViewById(R.id.ease_title_bar_left_image);
        titleView = (TextView) findViewById(R.id.ease_title_bar_title);
        rightText = (TextView) findViewById(R.id.right_Text);
        // A background given in XML is kept; only a bar without one gets the title_bar_bg colour.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.title_bar_bg));
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleTextColor(int colorRes) {
        // Takes a colour resource id, resolved through getResources, not an ARGB value.
        titleView.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * Shows the back button; a tap finishes the activity.
     */
    public void leftBack(final Activity activity) {
        // Finishes the activity passed in, which the listener keeps a reference to for as long as
        // the bar holds it.
        setLeftLayoutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
        // Setting an image alone also reveals the left area, with or without a click listener.
        leftLayout.setVisibility(VISIBLE);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
        // A null listener still makes the area visible.
        leftLayout.setVisibility(VISIBLE);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public String getRightText() {
        return rightText.getText().toString();
    }

    public void setRightTextClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE; setRightTextVisible does the same thing.
     */
    public void setRightTextViewVisibility(int visibility) {
        rightText.setVisibility(visibility);
    }

    public void setRightTextVisible(int visibility) {
        rightText.setVisibility(visibility);
    }
}
