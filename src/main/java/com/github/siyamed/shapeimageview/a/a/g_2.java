package com.github.siyamed.shapeimageview.a.a;

import android.graphics.Matrix;
import android.graphics.Path;

import com.github.siyamed.shapeimageview.path.parser.PathInfo;

/**
 * A shape read from an SVG resource: its size and its path.
 */
public class g_2
{
    private final PathInfo a;

    public g_2(final PathInfo pathInfo)
    {
        this.a = pathInfo;
    }

    /**
     * Height of the shape.
     */
    public float a()
    {
        return this.a.getHeight();
    }

    /**
     * Width of the shape.
     */
    public float b()
    {
        return this.a.getWidth();
    }

    /**
     * Puts the shape into dst through matrix.
     */
    public void a(final Matrix matrix, final Path dst)
    {
        this.a.transform(matrix, dst);
    }
}
