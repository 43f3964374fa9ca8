/*
 * Draws its own on/off switch from the single toggleOn flag. Clicks, setToggleOn and setToggleOff
 * change the flag and invalidate, so onDraw repaints the track colour and the knob position. Its
 * wanted size is 50 by 30 dp, adjusted by the parent's measure spec.
 */
package com.zalbero.qmwj.view.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalbero.qmwj.R;

/**
 * An on/off switch: a rounded track with a round knob, right and coloured when on. A tap flips it.
 */
public class ToggleButton extends View {

    private boolean toggleOn;
    /**
     * Reused across draws so onDraw allocates nothing; its colour is set again before each shape.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap goes through the same setters as code, so both paths repaint.
                if (toggleOn) {
                    setToggleOff();
                } else {
                    setToggleOn();
                }
            }
        });
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    public void setToggleOn() {
        toggleOn = true;
        // Without invalidate, the flag would change but the old picture would stay until something
        // else redraws the view.
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize uses an EXACTLY spec as given and caps the wanted size under AT_MOST, e.g.
        // at density 3 wrap_content asks for 150x90 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // A radius of half the height makes the track ends semicircles and the knob fill the
        // height.
        float radius = h / 2f;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(toggleOn ? getResources().getColor(R.color.title_bar_bg) : getResources().getColor(R.color.image_gray));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // With the 150x90 px example, radius is 45, so the knob centre is 105 when on and 45 when
        // off.
        float cx = toggleOn ? getWidth() - radius : radius;
        // The smaller knob radius leaves a 2 px rim of track colour around the knob.
        canvas.drawCircle(cx, radius, radius - 2, paint);
    }
}
