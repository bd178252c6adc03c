// Stand-in: obfuscated androidx.core.view.ViewCompat of the bundled androidx core copy (member names differ), members called by unnamed/SeekBarTickHelper.java only; they forward to the served ViewCompat.
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class u9 {
    public static void i0(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray t, int defStyleAttr, int defStyleRes) {
        ViewCompat.saveAttributeDataForStyleable(view, context, styleable, attrs, t, defStyleAttr, defStyleRes);
    }

    public static int B(View view) {
        return ViewCompat.getLayoutDirection(view);
    }
}
