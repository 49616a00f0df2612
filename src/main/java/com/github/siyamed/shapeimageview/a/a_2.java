package com.github.siyamed.shapeimageview.a;

import android.content.Context;

import com.github.siyamed.shapeimageview.a.a.g_2;
import com.github.siyamed.shapeimageview.path.SvgUtil;

/**
 * Loads a shape from a raw SVG resource.
 */
public class a_2
{
    public static g_2 a(final Context context, final int resId)
    {
        return new g_2(SvgUtil.readSvg(context, resId));
    }
}
