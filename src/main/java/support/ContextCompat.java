package support;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Drawable lookup as androidx-core does it from API 21. */
public class ContextCompat {
    public static class Api21Impl {
        public static Drawable getDrawable(Context context, int id) {
            return context.getDrawable(id);
        }
    }
}
