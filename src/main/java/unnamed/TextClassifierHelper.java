/*
 * Holds a TextView and an optional explicit TextClassifier, returning that classifier when set and
 * otherwise the system one.
 */
package unnamed;

import androidx.core.util.Preconditions;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierHelper {
    public TextClassifier textClassifier;
    public TextView textView;

    public TextClassifierHelper(TextView textView) {
        Preconditions.checkNotNull(textView);
        this.textView = (TextView) textView;
    }

    public TextClassifier getTextClassifier() {
        TextClassifier classifier = this.textClassifier;
        // With no explicit classifier the system manager is queried on every call and its result
        // is not stored; if the service is unavailable the no-op classifier is returned.
        if (classifier == null) {
            TextClassificationManager textClassificationManager = this.textView.getContext().getSystemService(TextClassificationManager.class);
            if (textClassificationManager != null) {
                return textClassificationManager.getTextClassifier();
            }
            return TextClassifier.NO_OP;
        }
        return classifier;
    }

    public void setTextClassifier(TextClassifier textClassifier) {
        this.textClassifier = textClassifier;
    }
}
