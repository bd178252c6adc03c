/*
 * Lets a drag or long press that starts on a view carry on into a popup list. While not
 * forwarding, onTouch passes events to updateTouchState, which on down posts one delayed runnable
 * that stops parent interception and another that calls forwardLongPress. A move past the slop
 * starts forwarding at once. When the subclass's onForwardingStarted agrees, the view gets a
 * cancel event, and later events go through forwardEventToPopup, which maps coordinates into the
 * popup list's space.
 */
package unnamed;

import androidx.appcompat.view.menu.ShowableListMenu;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * Forwards touch events from a view to its popup once a drag or long press starts forwarding.
 */
public abstract class ForwardingTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public Runnable disallowRunnable;
    public Runnable forwardRunnable;
    public final View view;
    public int activePointerId;
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;
    public boolean forwarding;
    /**
     * Shared buffer reused by both coordinate conversions.
     */
    public final int[] screenLocation = new int[2];

    /**
     * Coordinates are view-local; the view's bounds are widened by slop on every side.
     */
    public static boolean isInsideView(View view, float x, float y, float slop) {
        return x >= -slop && y >= -slop && x < ((float) (view.getRight() - view.getLeft())) + slop && y < ((float) (view.getBottom() - view.getTop())) + slop;
    }

    public final void cancelRunnables() {
        if (this.forwardRunnable != null) {
            this.view.removeCallbacks(this.forwardRunnable);
        }
        if (this.disallowRunnable != null) {
            this.view.removeCallbacks(this.disallowRunnable);
        }
    }

    public abstract boolean onForwardingStarted();

    public abstract ShowableListMenu getPopup();

    /**
     * Always returns true, so in onTouch a refused forward ends forwarding after dismissing the
     * popup.
     */
    public boolean dismissPopup() {
        ShowableListMenu popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    public void forwardLongPress() {
        cancelRunnables();
        View view = this.view;
        // The synthetic cancel (action 3) makes the view drop its own press handling once the
        // popup takes over.
        if (view.isEnabled() && !view.isLongClickable() && onForwardingStarted()) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            long uptimeMillis = SystemClock.uptimeMillis();
            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
            view.onTouchEvent(obtain);
            obtain.recycle();
            this.forwarding = true;
        }
    }

    public final boolean forwardEventToPopup(MotionEvent motionEvent) {
        View view = this.view;
        ShowableListMenu popup = getPopup();
        if (popup == null || !popup.isShowing()) {
            return false;
        }
        PopupListView popupListView = (PopupListView) popup.getListView();
        if (popupListView == null || !popupListView.isShown()) {
            return false;
        }
        MotionEvent forwardedEvent = MotionEvent.obtainNoHistory(motionEvent);
        toScreenCoords(view, forwardedEvent);
        toLocalCoords(popupListView, forwardedEvent);
        boolean handled = popupListView.onForwardedEvent(forwardedEvent, this.activePointerId);
        forwardedEvent.recycle();
        int actionMasked = motionEvent.getActionMasked();
        // Up (1) and cancel (3) return false so forwarding ends with the gesture.
        return handled && actionMasked != 1 && actionMasked != 3;
    }

    public final boolean updateTouchState(MotionEvent motionEvent) {
        View view = this.view;
        if (!view.isEnabled()) {
            return false;
        }
        switch (motionEvent.getActionMasked()) {
            // Down (0): records the pointer and schedules parent disallow at the tap timeout and
            // forwarding at the long-press delay.
            case 0:
                this.activePointerId = motionEvent.getPointerId(0);
                if (this.disallowRunnable == null) {
                    this.disallowRunnable = new DisallowInterceptRunnable();
                }
                view.postDelayed(this.disallowRunnable, (long) this.tapTimeout);
                if (this.forwardRunnable == null) {
                    this.forwardRunnable = new ForwardLongPressRunnable();
                }
                view.postDelayed(this.forwardRunnable, (long) this.longPressTimeout);
                break;
            case 2:
                int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                // Staying within the slop, or losing the pointer, does not start forwarding.
                // Leaving the slop cancels the timers and starts at once.
                if (findPointerIndex < 0 || isInsideView(view, motionEvent.getX(findPointerIndex), motionEvent.getY(findPointerIndex), this.touchSlop)) {
                    return false;
                }
                cancelRunnables();
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case 1:
            case 3:
                cancelRunnables();
                break;
        }
        return false;
    }

    public final boolean toScreenCoords(View view, MotionEvent motionEvent) {
        int[] location = this.screenLocation;
        view.getLocationOnScreen(location);
        motionEvent.offsetLocation((float) location[0], (float) location[1]);
        return true;
    }

    public final boolean toLocalCoords(View view, MotionEvent motionEvent) {
        int[] location = this.screenLocation;
        view.getLocationOnScreen(location);
        motionEvent.offsetLocation((float) (-location[0]), (float) (-location[1]));
        return true;
    }

    public ForwardingTouchListener(View view) {
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        this.touchSlop = (float) ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        // Midway between the tap and long-press timeouts; for example, 100 and 500 ms give 300 ms.
        this.longPressTimeout = (this.tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean wasForwarding = this.forwarding;
        boolean update;
        if (wasForwarding) {
            update = forwardEventToPopup(motionEvent) || !dismissPopup();
        } else {
            update = updateTouchState(motionEvent) && onForwardingStarted();
            if (update) {
                long uptimeMillis = SystemClock.uptimeMillis();
                MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                this.view.onTouchEvent(obtain);
                obtain.recycle();
            }
        }
        this.forwarding = update;
        // Also returns true when forwarding has just ended, so the event that ended it is still
        // consumed.
        return update || wasForwarding;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Detaching clears forwarding and the active pointer so a new gesture starts fresh.
        this.forwarding = false;
        this.activePointerId = -1;
        if (this.disallowRunnable != null) {
            this.view.removeCallbacks(this.disallowRunnable);
        }
    }

    /** Starts forwarding after the long press delay. */
    public class ForwardLongPressRunnable implements Runnable {
        @Override
        public void run() {
            ForwardingTouchListener.this.forwardLongPress();
        }
    }

    /** Keeps the parent from intercepting touch events after the tap timeout. */
    public class DisallowInterceptRunnable implements Runnable {
        @Override
        public void run() {
            ViewParent parent = ForwardingTouchListener.this.view.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }
}
