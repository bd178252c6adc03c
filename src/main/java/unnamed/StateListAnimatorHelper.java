/*
 * Runs one ValueAnimator per matching view state: addState registers a state spec with its
 * animator, and setState picks the first registered spec that matches, cancelling the previous
 * animation and starting the new one. currentState and runningAnimator are the shared state, and
 * one end listener attached to every animator clears runningAnimator when it finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.StateSet;

import java.util.ArrayList;

public final class StateListAnimatorHelper {
    public final ArrayList<StateTuple> stateEntries = new ArrayList<>();
    public StateTuple currentState = null;
    public ValueAnimator runningAnimator = null;
    public final Animator.AnimatorListener animationListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animator) {
            StateListAnimatorHelper helper = StateListAnimatorHelper.this;
            ValueAnimator valueAnimator = helper.runningAnimator;
            // Only the animator still recorded as running is cleared, so an end callback from an
            // older animator cannot drop a newer one.
            if (valueAnimator == animator) {
                helper.runningAnimator = null;
            }
        }
    };

    public static class StateTuple {
        public final ValueAnimator animator;
        public final int[] stateSpec;

        public StateTuple(int[] stateSpec, ValueAnimator animator) {
            this.stateSpec = stateSpec;
            this.animator = animator;
        }
    }

    public void addState(int[] stateSet, ValueAnimator valueAnimator) {
        StateTuple stateTuple = new StateTuple(stateSet, valueAnimator);
        Animator.AnimatorListener animatorListener = this.animationListener;
        valueAnimator.addListener(animatorListener);
        // Entries are checked in insertion order, so states added first take priority.
        this.stateEntries.add(stateTuple);
    }

    public final void cancelRunningAnimator() {
        ValueAnimator valueAnimator = this.runningAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.runningAnimator = null;
        }
    }

    public void endRunningAnimator() {
        ValueAnimator valueAnimator = this.runningAnimator;
        if (valueAnimator != null) {
            valueAnimator.end();
            this.runningAnimator = null;
        }
    }

    public void setState(int[] stateSet) {
        int size = this.stateEntries.size();
        int i = 0;
        StateTuple stateTuple = null;
        while (true) {
            if (i < size) {
                StateTuple candidate = this.stateEntries.get(i);
                // First match wins; an empty spec matches any state, e.g. entries {pressed} then
                // {} give the pressed animator for a pressed view and the second one otherwise.
                if (StateSet.stateSetMatches(candidate.stateSpec, stateSet)) {
                    stateTuple = candidate;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        StateTuple previous = this.currentState;
        // The same entry again does nothing; no match clears currentState after cancelling any
        // running animation.
        if (stateTuple != previous) {
            if (previous != null) {
                cancelRunningAnimator();
            }
            this.currentState = stateTuple;
            if (stateTuple != null) {
                startAnimation(stateTuple);
            }
        }
    }

    public final void startAnimation(StateTuple stateTuple) {
        ValueAnimator valueAnimator = stateTuple.animator;
        this.runningAnimator = valueAnimator;
        valueAnimator.start();
    }
}
