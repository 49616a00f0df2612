/*
 * Tests how SvgShader reads its XML attributes into the border paint, scales and centres the star
 * shape and its border within the view, and draws through a bitmap shader. attrs turns alternating
 * attribute ids and string values into an AttributeSet, and init applies it. laidOut then sizes
 * the shader to a 200 x 100 view and calls calculate with the given bounds, while bounds reads a
 * private path by reflection.
 */
package com.github.siyamed.shapeimageview.shader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.dorrivan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics: legacy mode neither computes path bounds nor draws.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShaderTest
{
    /**
     * A raw resource reference, used as the siShape value in every test that needs a shape.
     */
    private static final String STAR = "@raw/shape_star";

    private static AttributeSet attrs(final Object... pairs)
    {
        final AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        // Steps through id and value pairs two at a time; an odd count leaves a last id with no
        // value, and pairs[i + 1] throws.
        for (int i = 0; i < pairs.length; i += 2)
        {
            builder.addAttribute((Integer) pairs[i], (String) pairs[i + 1]);
        }
        return builder.build();
    }

    private static SvgShader init(final AttributeSet set)
    {
        final SvgShader shader = new SvgShader();
        shader.init(RuntimeEnvironment.getApplication(), set, 0);
        return shader;
    }

    private static SvgShader laidOut(final AttributeSet set, final float width, final float height)
    {
        final SvgShader shader = init(set);
        // The view size is always 200 x 100; only the bounds passed to calculate change, which is
        // how the fill test narrows the shape's area to 180 x 80.
        shader.onSizeChanged(200, 100);
        shader.calculate(0, 0, width, height, 0f, 0f, 0f);
        return shader;
    }

    /**
     * Bounds of the private shape (w) or border (x) path.
     */
    private static RectF bounds(final SvgShader shader, final String path) throws Exception
    {
        final java.lang.reflect.Field field = SvgShader.class.getDeclaredField(path);
        // setAccessible lets the test read the private path field named by the argument.
        field.setAccessible(true);
        final RectF rect = new RectF();
        ((Path) field.get(shader)).computeBounds(rect, true);
        return rect;
    }

    private static Bitmap blank()
    {
        return Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
    }

    private static Bitmap draw(final SvgShader shader, final Paint bitmapPaint)
    {
        // Each draw gets a fresh, fully transparent 200 x 100 bitmap, so a pixel value of 0 means
        // nothing was painted there.
        final Bitmap out = blank();
        // The shader's own borderPaint is passed as the border paint, so styles set from
        // attributes show up in the output.
        shader.draw(new Canvas(out), bitmapPaint, shader.borderPaint);
        return out;
    }

    @Test
    public void clipsTheBitmapToTheShapeInsideItsBorder() throws Exception
    {
        // The shape gets the view less twice the border: 180 x 80, scale 1.6, dx 50, shift 10.
        final SvgShader shader = laidOut(attrs(R.attr.siShape, STAR, R.attr.siBorderType, "fill", R.attr.siStrokeCap, "round",
                R.attr.siStrokeJoin, "miter", R.attr.siBorderWidth, "10px", R.attr.siBorderColor, "#ff0000ff"), 180f, 80f);
        assertEquals(Paint.Style.FILL, shader.borderPaint.getStyle());
        assertEquals(Paint.Cap.ROUND, shader.borderPaint.getStrokeCap());
        assertEquals(Paint.Join.MITER, shader.borderPaint.getStrokeJoin());
        assertEquals(10f, shader.borderPaint.getStrokeWidth(), 0f);
        // The shape is 140 - 60 = 80 wide at scale 1.6, against 100 wide at scale 2 in the plain
        // test; both sizes come from the same 50-unit shape.
        assertEquals(new RectF(60f, 10f, 140f, 90f), bounds(shader, "w"));
        // Fill border over the whole view: scale 2, dx 50.
        assertEquals(new RectF(50f, 0f, 150f, 100f), bounds(shader, "x"));

        final Bitmap source = blank();
        source.eraseColor(Color.RED);
        final Paint bitmapPaint = new Paint();
        bitmapPaint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        final Bitmap out = draw(shader, bitmapPaint);
        // The view centre, (100, 50), lies inside the shape, so it takes the red of the source
        // bitmap.
        assertEquals(Color.RED, out.getPixel(100, 50));
        // The border's top point shows above the shape's.
        assertEquals(Color.BLUE, out.getPixel(100, 5));
        // The corner lies outside both paths, so it stays fully transparent, 0.
        assertEquals(0, out.getPixel(0, 0));

        // After reset nothing is drawn, so the output must equal an untouched blank bitmap.
        shader.reset();
        assertTrue(draw(shader, bitmapPaint).sameAs(blank()));
    }

    @Test
    public void scalesAndCentresTheShapeAndTheStrokeBorder() throws Exception
    {
        final SvgShader plain = laidOut(attrs(R.attr.siShape, STAR), 200f, 100f);
        // Scale 2 gives a 100 x 100 box; dx 50 = (200 - 100) / 2 centres it, and dy is 0 because
        // it fills the height.
        assertEquals(new RectF(50f, 0f, 150f, 100f), bounds(plain, "w"));
        // Without a border width, the border path stays empty.
        assertTrue(bounds(plain, "x").isEmpty());

        // Border 10: the shape keeps scale 2 and dx 50 and is shifted by 10; the stroke border
        // uses a 190 x 90 rect, scale 1.8, dx 55 and dy 5.
        final SvgShader stroked = laidOut(attrs(R.attr.siShape, STAR, R.attr.siBorderWidth, "10px"), 200f, 100f);
        // The shift of 10 moves every edge, so 50..150 and 0..100 become 60..160 and 10..110.
        assertEquals(new RectF(60f, 10f, 160f, 110f), bounds(stroked, "w"));
        // A width of 90 at scale 1.8 is the 50-unit shape again; 55 = (200 - 90) / 2 centres it
        // across and 5 = (100 - 90) / 2 centres it down.
        assertEquals(new RectF(55f, 5f, 145f, 95f), bounds(stroked, "x"));

        try
        {
            // A border width with no siShape must make init throw, and with exactly this message.
            init(attrs(R.attr.siBorderWidth, "10px"));
            fail();
        } catch (final RuntimeException expected)
        {
            assertEquals("No resource is defined as shape", expected.getMessage());
        }
    }

    @Test
    public void passesBorderTypeCapJoinAndMiterToThePaint()
    {
        final SvgShader shader = init(attrs(R.attr.siShape, STAR, R.attr.siBorderType, "stroke", R.attr.siStrokeCap, "square",
                R.attr.siStrokeJoin, "round", R.attr.siStrokeMiter, "4px"));
        // The attribute strings map onto Paint values: stroke to STROKE, square to SQUARE, round
        // to ROUND, and 4px to a miter of 4.
        assertEquals(Paint.Style.STROKE, shader.borderPaint.getStyle());
        assertEquals(Paint.Cap.SQUARE, shader.borderPaint.getStrokeCap());
        assertEquals(Paint.Join.ROUND, shader.borderPaint.getStrokeJoin());
        assertEquals(4f, shader.borderPaint.getStrokeMiter(), 0f);

        // -1 cap and join and a zero miter leave the paint as it was.
        shader.setStrokeCap(SvgShader.STROKE_CAP_DEFAULT);
        shader.setStrokeJoin(SvgShader.STROKE_JOIN_DEFAULT);
        shader.setStrokeMiter(0);
        assertEquals(Paint.Cap.SQUARE, shader.borderPaint.getStrokeCap());
        assertEquals(Paint.Join.ROUND, shader.borderPaint.getStrokeJoin());
        assertEquals(4f, shader.borderPaint.getStrokeMiter(), 0f);

        // Real values passed to the setters take effect on borderPaint at once.
        shader.setBorderType(SvgShader.BORDER_TYPE_FILL);
        shader.setStrokeCap(SvgShader.STROKE_CAP_BUTT);
        shader.setStrokeJoin(SvgShader.STROKE_JOIN_BEVEL);
        assertEquals(Paint.Style.FILL, shader.borderPaint.getStyle());
        assertEquals(Paint.Cap.BUTT, shader.borderPaint.getStrokeCap());
        assertEquals(Paint.Join.BEVEL, shader.borderPaint.getStrokeJoin());
    }
}
