package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One "label: value" line of a transaction's details: the label on the left, the value on the
 * right.
 */
public class InfoRowView extends LinearLayout {
    public final TextView labelText;
    public final TextView valueText;

    public InfoRowView(Context context, String label, String value) {
        super(context);
        setOrientation(HORIZONTAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int padding = DisplayUtils.dpToPx(2f, context);
        setPadding(0, padding, 0, padding);

        labelText = new TextView(context);
        labelText.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        labelText.setText(label);
        addView(labelText);

        valueText = new TextView(context);
        valueText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        valueText.setGravity(Gravity.END);
        valueText.setText(value);
        addView(valueText);
    }
}
