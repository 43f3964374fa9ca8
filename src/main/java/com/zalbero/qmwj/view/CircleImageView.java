/*
 * Clips the image to a circle: each onDraw rebuilds one reused Path as a circle centred in the
 * view. The canvas is saved before the clip and restored after the superclass draws, so the clip
 * covers only this view's picture.
 */
package com.zalbero.qmwj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is clipped to the largest circle centred in the view (avatars, logos).
 */
public class CircleImageView extends ImageView {

    private final Path clip = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An explicit FIT_CENTER from XML cannot be told apart from the default, so it is replaced
        // too; cropping fills the view so the circle has no empty edges.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radius is half the shorter side, e.g. a 200x120 view gives centre (100, 60) and
        // radius 60.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
