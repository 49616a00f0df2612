/*
 * Renders an image clipped to a shape loaded from a resource, with an optional border. init reads
 * the attributes, loads the shape through setShapeResId and applies the border style to
 * borderPaint. calculate then fits the shape into the view, using matrix y and the size buffer z,
 * to build the mask w and the border path x. draw paints x and then w. calculate reads shapePath
 * without a null check, so init or setShapeResId must run before it; reset empties both paths
 * until calculate runs again.
 */
package com.github.siyamed.shapeimageview.shader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.dorrivan.app.R;
import com.github.siyamed.shapeimageview.path.SvgUtil;
import com.github.siyamed.shapeimageview.path.parser.PathInfo;

/**
 * Clips a bitmap to a shape path and builds a separate border path. Both paths are rebuilt by the
 * layout method and emptied by reset().
 */
public class SvgShader extends ShaderHelper
{
    /**
     * Specifies that the border should be drawn on the stroke of the path.
     */
    public final static int BORDER_TYPE_DEFAULT = 0x00;

    /**
     * Specifies that the border should be drawn by filling the border path.
     */
    public final static int BORDER_TYPE_FILL = 0x01;

    /**
     * Stroke cap values: unset, butt, round and square.
     */
    public final static int STROKE_CAP_DEFAULT = -1;
    /**
     * setStrokeCap receives the raw siStrokeCap value, so these numbers must match that attribute's values.
     */
    public final static int STROKE_CAP_BUTT = 0;
    public final static int STROKE_CAP_ROUND = 1;
    public final static int STROKE_CAP_SQUARE = 2;

    /**
     * Stroke join values: unset, bevel, miter and round.
     */
    public final static int STROKE_JOIN_DEFAULT = -1;
    /**
     * setStrokeJoin receives the raw siStrokeJoin value, so these numbers must match that attribute's values.
     */
    public final static int STROKE_JOIN_BEVEL = 0;
    public final static int STROKE_JOIN_MITER = 1;
    public final static int STROKE_JOIN_ROUND = 2;

    /**
     * -1 means no shape is set. setShapeResId throws on it, so either siShape or a constructor
     * id is required.
     */
    private int B = -1;
    /**
     * Null until setShapeResId runs; the layout method calls it without checking.
     */
    private PathInfo shapePath;

    /**
     * This mask is used to draw on the canvas
     */
    private final Path w = new Path();

    /**
     * Border path. It stays empty unless borderWidth is positive, and then the border draws nothing.
     */
    private final Path x = new Path();

    /**
     * siBorderType is passed unchanged to setBorderType, so its values must match BORDER_TYPE_*.
     */
    private int C = BORDER_TYPE_DEFAULT;

    /**
     * See {@link #setStrokeCap(int)} for more information.
     */
    private int D = STROKE_CAP_DEFAULT;

    /**
     * See {@link #setStrokeJoin(int)} for more information.
     */
    private int E = STROKE_JOIN_DEFAULT;

    /**
     * See {@link #setStrokeMiter(int)} for more information.
     */
    private int F = 0;


    /**
     * Used to scale and place the shape paths
     */
    private final Matrix y = new Matrix();


    /**
     * Used to store the width and height of the shape resource.
     */
    private final float z[] = new float[2];


    /**
     * B stays -1 here, so init throws unless the siShape attribute supplies a shape.
     */
    public SvgShader()
    {
    }

    /**
     * The id is only stored at this point. The shape is loaded when init calls setShapeResId, and
     * a siShape attribute read there replaces this id.
     */
    public SvgShader(final int shapeResId)
    {
        this.B = shapeResId;
    }

    /**
     * borderType is stored raw in C. borderPaint's style is set only later, when init passes C to
     * setBorderType.
     */
    public SvgShader(final int shapeResId, final int borderType)
    {
        this.B = shapeResId;
        this.C = borderType;
    }

    /**
     * Rebuilds both paths for the given size and needs shapePath to be set first. Example: width 200,
     * height 100 and a 50 x 50 shape give scale min(4, 2) = 2, dx 50 and dy 0, so the shape is
     * centred horizontally.
     */
    @Override
    public void calculate(final int bitmapWidth, final int bitmapHeight, final float width, final float height, final float pivotX,
                  final float pivotY, final float rotateDegree)
    {
        // Both paths are reset first because building into them would otherwise add to the
        // previous layout's paths.
        this.w.reset();
        this.x.reset();

        //draw the shape in order to get the shape path
        this.z[0] = this.shapePath.getWidth();
        // z keeps the shape's own size, so the mask pass and the border pass scale from the same
        // two numbers.
        this.z[1] = this.shapePath.getHeight();

        this.y.reset();
        // A zero shape dimension is a float division by zero, so scale becomes Infinity or NaN
        // instead of throwing.
        final float scale = Math.min(width / this.z[0], height / this.z[1]);
        // Each offset is half the space left over on that axis, rounded to a whole number. For
        // example, a leftover of 25 gives 12.5, which Math.round turns into 13.
        final float dx = Math.round((width - this.z[0] * scale) * 0.5f);
        final float dy = Math.round((height - this.z[1] * scale) * 0.5f);

        // setScale replaces the identity left by reset. postTranslate applies after the scale, so
        // dx and dy are in view pixels rather than shape units.
        this.y.setScale(scale, scale);
        this.y.postTranslate(dx, dy);

        this.shapePath.transform(this.y, this.w);
        // The shift by borderWidth is applied after scaling, so the offset itself is not scaled.
        this.w.offset(this.borderWidth, this.borderWidth);

        //if there is a border, generate a path for that too
        if (this.borderWidth > 0)
        {
            // The matrix is reset so the border fit starts from identity instead of the mask's
            // scale and translation.
            this.y.reset();

            final float borderDrawRectWidth;
            final float borderDrawRectHeight;
            final float borderDx;

            // Any border type other than BORDER_TYPE_DEFAULT, including unknown values, takes this fill-style
            // layout.
            if (this.C == BORDER_TYPE_DEFAULT)
            {
                //reduce width and height by the border width so that the stroke fits
                borderDrawRectWidth = this.viewWidth - this.borderWidth;
                // The mask above is fitted to width and height, while the border is fitted to
                // viewWidth and viewHeight. Taking off borderWidth, half on each side, keeps a
                // stroke of that width centred on the path inside the view, because half of a
                // stroke lies outside its path.
                borderDrawRectHeight = this.viewHeight - this.borderWidth;

                //center (dx, dy)
                borderDx = this.borderWidth / 2.0f;
            } else
            {
                // The fill layout uses the whole view and adds no offset, so a 200 x 100 view with
                // a 50 x 50 shape gives scale 2, dx 50 and dy 0.
                borderDrawRectWidth = this.viewWidth;
                borderDrawRectHeight = this.viewHeight;
                borderDx = 0f;
            }

            // Stroke example: viewWidth 200, viewHeight 100, borderWidth 10 and a 50 x 50 shape give a 190 x
            // 90 rect, scale 1.8, dx round(50 + 5) = 55 and dy 5.
            final float borderScale = Math.min(borderDrawRectWidth / this.z[0], borderDrawRectHeight / this.z[1]);
            // The same half offset goes on both axes, so the shrunken rect stays centred in the
            // full one.
            final float borderDrawRectDx = Math.round((borderDrawRectWidth - this.z[0] * borderScale) * 0.5f + borderDx);
            final float borderDrawRectDy = Math.round((borderDrawRectHeight - this.z[1] * borderScale) * 0.5f + borderDx);

            this.y.setScale(borderScale, borderScale);
            this.y.postTranslate(borderDrawRectDx, borderDrawRectDy);

            // The result lands in x. When borderWidth is zero or negative this block is skipped,
            // and x stays as the reset left it.
            this.shapePath.transform(this.y, this.x);
        }

        //apply the inverse of the shader matrix to the shape path
        this.y.reset();
        // Matrix.invert leaves y untouched when matrix has no inverse, so the reset above makes
        // that case fall back to identity.
        this.matrix.invert(this.y);
        // Only the shape path gets the inverse; the border path x keeps plain view coordinates.
        this.w.transform(this.y);
    }

    /**
     * After this, drawing paints nothing until the layout method runs again.
     */
    @Override
    public void reset()
    {
        // The shape and style fields B to F and shapePath are kept, so the next calculate rebuilds
        // the same shape without reloading it.
        this.w.reset();
        this.x.reset();
    }

    /**
     * Loads the shape of the image from a shape resource.
     * Throws RuntimeException if no shape resource is set.
     *
     * @param shapeResId id of the shape resource
     */
    public void setShapeResId(final Context context, final int shapeResId)
    {
        // -1 is the default of B, so this is the case where no shape id was supplied.
        if (shapeResId == -1)
        {
            throw new RuntimeException("No resource is defined as shape");
        }

        // Each call replaces any earlier shape, and the new one takes effect at the next
        // calculate.
        this.shapePath = SvgUtil.readSvg(context, shapeResId);
    }

    /**
     * super runs first, and each attribute falls back to the current field. The setters below run
     * even when attrs is null, so the paint always gets the stored values. setShapeResId throws if
     * no shape id was given.
     */
    @Override
    public void init(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super.init(context, attrs, defStyle);
        if (attrs != null)
        {
            // defStyle is the default style attribute and 0 the default style resource, so values
            // from the theme or style apply where the layout leaves an attribute out.
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShaderImageView, defStyle, 0);

            // Each getter falls back to the current field, so a missing attribute keeps the
            // constructor's value. For example, new SvgShader(id) with no siShape keeps B equal to
            // id.
            this.B = typedArray.getResourceId(R.styleable.ShaderImageView_siShape, this.B);
            this.C = typedArray.getInt(R.styleable.ShaderImageView_siBorderType, this.C);

            this.D = typedArray.getInt(R.styleable.ShaderImageView_siStrokeCap, this.D);
            this.E = typedArray.getInt(R.styleable.ShaderImageView_siStrokeJoin, this.E);
            // getDimensionPixelSize turns a dimension such as 2dp into whole device pixels for the
            // miter.
            this.F = typedArray.getDimensionPixelSize(R.styleable.ShaderImageView_siStrokeMiter, this.F);

            // recycle hands the TypedArray back to the system, so it must not be read after this
            // line.
            typedArray.recycle();
        }

        // setShapeResId runs first, so a missing shape throws before any paint setting is applied.
        this.setShapeResId(context, this.B);
        this.setBorderType(this.C);
        this.setStrokeCap(this.D);
        this.setStrokeJoin(this.E);
        this.setStrokeMiter(this.F);
    }

    /**
     * The border is drawn before concat so it stays in plain view coordinates. concat with matrix
     * then cancels the inverse that was applied to w. save and restore keep that matrix off the
     * caller's canvas.
     */
    @Override
    public void draw(final Canvas canvas, final Paint bitmapPaint, final Paint borderPaint)
    {
        canvas.save();
        //draw border
        canvas.drawPath(this.x, borderPaint);

        canvas.concat(this.matrix);
        //draw shape
        canvas.drawPath(this.w, bitmapPaint);
        canvas.restore();
    }

    /**
     * Sets the border type, {@link #BORDER_TYPE_DEFAULT} or {@link #BORDER_TYPE_FILL}
     *
     * @param borderType
     */
    public void setBorderType(final int borderType)
    {
        this.C = borderType;
        // Any value other than BORDER_TYPE_FILL, including unknown ones, selects STROKE.
        if (this.C == BORDER_TYPE_FILL)
        {
            // FILL paints the whole area of the border path, which matches the full-view layout
            // that calculate uses for every type other than BORDER_TYPE_DEFAULT.
            this.borderPaint.setStyle(Paint.Style.FILL);
        } else
        {
            this.borderPaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * Sets the stroke cap of the border stroke
     * Possible values are the STROKE_CAP_* constants
     *
     * @param strokeCap
     */
    public void setStrokeCap(final int strokeCap)
    {
        this.D = strokeCap;
        // STROKE_CAP_DEFAULT and unknown values leave the current cap unchanged, although D still records them.
        switch (this.D)
        {
            case STROKE_CAP_BUTT:
                this.borderPaint.setStrokeCap(Paint.Cap.BUTT);
                break;
            case STROKE_CAP_ROUND:
                this.borderPaint.setStrokeCap(Paint.Cap.ROUND);
                break;
            case STROKE_CAP_SQUARE:
                this.borderPaint.setStrokeCap(Paint.Cap.SQUARE);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the stroke join of the border stroke
     * Possible values are the STROKE_JOIN_* constants
     *
     * @param strokeJoin
     */
    public void setStrokeJoin(final int strokeJoin)
    {
        this.E = strokeJoin;
        // STROKE_JOIN_DEFAULT and unknown values leave the current join unchanged, although E still records them.
        switch (this.E)
        {

            case STROKE_JOIN_BEVEL:
                this.borderPaint.setStrokeJoin(Paint.Join.BEVEL);
                break;
            case STROKE_JOIN_MITER:
                this.borderPaint.setStrokeJoin(Paint.Join.MITER);
                break;
            case STROKE_JOIN_ROUND:
                this.borderPaint.setStrokeJoin(Paint.Join.ROUND);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the stroke miter of the border stroke; only positive values are applied.
     *
     * @param strokeMiter
     */
    public void setStrokeMiter(final int strokeMiter)
    {
        this.F = strokeMiter;
        // Zero or negative values are stored in F, but the last applied miter stays in effect.
        if (this.F > 0)
        {
            // The int is widened to a float, so 4 becomes 4.0. The miter limit only shapes corners
            // when the join is MITER.
            this.borderPaint.setStrokeMiter(this.F);
        }
    }

}
