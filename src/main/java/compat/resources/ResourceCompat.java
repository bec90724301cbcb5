/*
 * Static helpers that load a color state list or a drawable for a context by resource ID.
 */
package compat.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

/**
 * ResourceManagerInternal is a library-restricted class, so the lint check for restricted API use
 * is suppressed for this class.
 */
@SuppressLint("RestrictedAPI")
public final class ResourceCompat
{
    public static ColorStateList getColorStateList(Context context, int resourceID)
    {
        return ContextCompat.getColorStateList(context, resourceID);
    }
    
    public static Drawable getDrawable(Context context, int resourceID)
    {
        // Drawables go through ResourceManagerInternal, unlike color state lists, which use ContextCompat.
        return ResourceManagerInternal.get()
        .getDrawable(context, resourceID);
    }
    
}
