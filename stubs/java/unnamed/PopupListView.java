// Stand-in: androidx.appcompat.widget.DropDownListView (package-private in the served appcompat), members called by unnamed/ForwardingTouchListener.java only.
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

public class PopupListView extends ListView {
    public PopupListView(Context context) {
        super(context);
    }

    public boolean onForwardedEvent(MotionEvent event, int activePointerId) {
        return dispatchTouchEvent(event);
    }
}
