package com.github.siyamed.shapeimageview.b;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.dorrivan.app.R;

/**
 * Base of the shape shaders: keeps the view size, the border width, the border paint and the
 * shader matrix, and reads the border attributes.
 */
public abstract class e_2
{
    /**
     * Width of the view.
     */
    protected int b;

    /**
     * Height of the view.
     */
    protected int c;

    /**
     * Border width in pixels.
     */
    protected int e;

    /**
     * Paint of the border.
     */
    protected final Paint h = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Matrix of the bitmap shader.
     */
    protected final Matrix l = new Matrix();

    public e_2()
    {
        this.h.setStyle(Paint.Style.STROKE);
    }

    /**
     * Reads the border width and colour.
     */
    public void a(final Context context, final AttributeSet attrs, final int defStyle)
    {
        if (attrs != null)
        {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShaderImageView, defStyle, 0);

            this.e = typedArray.getDimensionPixelSize(R.styleable.ShaderImageView_siBorderWidth, this.e);
            this.h.setStrokeWidth(this.e);
            this.h.setColor(typedArray.getColor(R.styleable.ShaderImageView_siBorderColor, Color.BLACK));

            typedArray.recycle();
        }
    }

    /**
     * Records the size of the view.
     */
    public void a(final int width, final int height)
    {
        this.b = width;
        this.c = height;
    }

    /**
     * Rebuilds the paths for the given bitmap and view size.
     */
    public abstract void a(int bitmapWidth, int bitmapHeight, float width, float height, float pivotX, float pivotY,
                           float rotateDegree);

    /**
     * Releases the paths.
     */
    public abstract void h();

    /**
     * Draws the border and the bitmap.
     */
    public abstract void a(Canvas canvas, Paint bitmapPaint, Paint borderPaint);
}
