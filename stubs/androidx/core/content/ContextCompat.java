// Stand-in for AndroidX core's ContextCompat: the drawable lookup, which from API 21 is the context's own.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
