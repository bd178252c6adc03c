// Stand-in: obfuscated AppCompatProgressBarHelper of the bundled appcompat copy (package-private in the served one), extended by unnamed/SeekBarTickHelper.java.
package unnamed;

import android.util.AttributeSet;
import android.widget.ProgressBar;

public class i2 {
    public final ProgressBar view;

    public i2(ProgressBar view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
    }
}
