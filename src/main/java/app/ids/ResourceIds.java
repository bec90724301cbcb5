/*
 * Exposes the shuffle button's view ID as a shared constant.
 */
package app.ids;

import androidx.annotation.IdRes;

import com.sm.textwriter.R;

public final class ResourceIds
{
    @IdRes
    public static final int resourceId = R.id.button_shuffle;
}
