/*
 * Adapts the Object-typed operations of cc to the ig transition type and its mg set type. n and m
 * build new mg sets from up to three transitions. The targeting methods b, q, A and z walk mg sets
 * recursively and change view targets only on leaves for which hasTransitionTargets is false. t
 * and r attach callbacks that remove themselves from the transition before acting.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("RestrictedApi")
public class TransitionImpl extends cc {
  @Override
  public boolean e(Object transition) {
    return transition instanceof ig;
  }

  @Override
  public Object g(Object transition) {
    return transition != null ? ((ig) transition).clone() : null;
  }

  @Override
  public Object n(Object fromTransition, Object sharedElementTransition, Object toTransition) {
    // Null arguments are skipped. With all three null, the result is an empty mg, never null.
    mg transitionSet = new mg();
    if (fromTransition != null) {
      transitionSet.k0((ig) fromTransition);
    }
    if (sharedElementTransition != null) {
      transitionSet.k0((ig) sharedElementTransition);
    }
    if (toTransition != null) {
      transitionSet.k0((ig) toTransition);
    }
    return transitionSet;
  }

  @Override
  public Object m(Object fromTransition, Object sharedElementTransition, Object toTransition) {
    ig transition1 = (ig) fromTransition;
    ig transition2 = (ig) sharedElementTransition;
    ig transition3 = (ig) toTransition;
    // When from and shared are both present, they go into a nested mg with t0(1). When only one is
    // present, that one is used. If to is present, it is wrapped in a further mg after the merged
    // part. With all three null, the result is null.
    if (transition1 != null && transition2 != null) {
      mg sequence = new mg();
      sequence.k0(transition1);
      sequence.k0(transition2);
      sequence.t0(1);
      transition1 = sequence;
    } else if (transition1 == null) {
      transition1 = (transition2 != null) ? transition2 : null;
    }
    if (transition3 != null) {
      mg transition = new mg();
      if (transition1 != null) {
        transition.k0(transition1);
      }
      transition.k0(transition3);
      return transition;
    }
    return transition1;
  }

  @Override
  public void t(
      Object transitionObject,
      final Object enterTransition,
      final ArrayList<View> enteringViews,
      final Object exitTransition,
      final ArrayList<View> exitingViews,
      final Object sharedElementTransition,
      final ArrayList<View> sharedElementsIn) {
    ig transition = (ig) transitionObject;
    // The a callback calls q with null new targets for each non-null transition. That removes the
    // given views, but only from leaves whose target list holds exactly those views. The c
    // callback unregisters the listener.
    transition.a(new jg() {
      @Override
      public void c(ig ignored) {
        ignored.U(this);
      }

      @Override
      public void a(ig transition) {
        if (enterTransition != null) {
          TransitionImpl.this.q(enterTransition, enteringViews, null);
        }
        if (exitTransition != null) {
          TransitionImpl.this.q(exitTransition, exitingViews, null);
        }
        if (sharedElementTransition != null) {
          TransitionImpl.this.q(sharedElementTransition, sharedElementsIn, null);
        }
      }
    });
  }

  @Override
  public void r(Object transitionObject, final View view, final ArrayList<View> sharedElements) {
    ig transition = (ig) transitionObject;
    // The c callback removes itself, sets view to GONE and makes every shared element VISIBLE. The
    // list is read when c fires, so any later changes to it count.
    transition.a(new ig.f() {
      @Override
      public void a(ig transition) {
      }

      @Override
      public void b(ig transition) {
      }

      @Override
      public void c(ig transition) {
        transition.U(this);
        view.setVisibility(View.GONE);
        int count = sharedElements.size();
        for (int i = 0; i < count; i++) {
          View sharedElement = sharedElements.get(i);
          sharedElement.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void d(ig transition) {
      }

      @Override
      public void e(ig transition) {
      }
    });
  }

  @Override
  public void a(Object transitionObject, View view) {
    if (transitionObject != null) {
      ig transition = (ig) transitionObject;
      transition.b(view);
    }
  }

  @Override
  public void b(Object transitionObject, final ArrayList<View> views) {
    // A null transition is ignored. Views are added only to leaves that have no targets from
    // hasTransitionTargets and for which cc.l(B()) holds, so a leaf that already targets views is
    // left alone.
    ig transition = (ig) transitionObject;
    if (transition == null) {
      return;
    }
    if (transition instanceof mg) {
      mg set = (mg) transition;
      int numTransitions = set.n0();
      for (int i = 0; i < numTransitions; i++) {
        ig child = set.m0(i);
        b(child, views);
      }
    } else if (!hasTransitionTargets(transition) && cc.l(transition.B())) {
      int size = views.size();
      for (int i = 0; i < size; i++) {
        transition.b(views.get(i));
      }
    }
  }

  @Override
  public void p(Object transitionObject, View view) {
    if (transitionObject != null) {
      ig transition = (ig) transitionObject;
      transition.V(view);
    }
  }

  @Override
  public void q(Object transitionObject, final ArrayList<View> oldTargets, final ArrayList<View> newTargets) {
    // A leaf is swapped only when its B() list has the same size as oldTargets and contains all of
    // them. For example, targets [v1,v2] with old [v2,v1] and new [v3]: v3 is added first, then v1
    // and v2 are removed. A null newTargets list only removes. transitionObject must not be null.
    ig transition = (ig) transitionObject;
    if (transition instanceof mg) {
      mg set = (mg) transition;
      int numTransitions = set.n0();
      for (int i = 0; i < numTransitions; i++) {
        ig child = set.m0(i);
        q(child, oldTargets, newTargets);
      }
    }
    else if (!hasTransitionTargets(transition)) {
      List<View> targets = transition.B();
      if (targets.size() == oldTargets.size() && targets.containsAll(oldTargets)) {
        int targetCount = newTargets == null ? 0 : newTargets.size();
        for (int i = 0; i < targetCount; i++) {
          transition.b(newTargets.get(i));
        }
        for (int i = oldTargets.size() - 1; i >= 0; i--) {
          View view = oldTargets.get(i);
          transition.V(view);
        }
      }
    }
  }

  @Override
  public void c(ViewGroup sceneRoot, Object transitionObject) {
    ig transition = (ig) transitionObject;
    kg.a(sceneRoot, transition);
  }

  @Override
  public void u(Object transitionObject, final Rect epicenter) {
    if (transitionObject != null) {
      ig transition = (ig) transitionObject;
      transition.b0(new ig.e() {});
    }
  }

  @Override
  public void v(Object transitionObject, final View epicenterView) {
    if (epicenterView != null) {
      ig transition = (ig) transitionObject;
      final Rect epicenter = new Rect();
      k(epicenterView, epicenter);
      transition.b0(new ig.e() {});
    }
  }

  /**
   * True when cc.l rejects any of y(), z() or A(). Such leaves are never retargeted by b or q.
   */
  public static boolean hasTransitionTargets(ig transition) {
    return !cc.l(transition.y())
        || !cc.l(transition.z())
        || !cc.l(transition.A());
  }

  @Override
  public void A(Object transitionObject, final ArrayList<View> entering, ArrayList<View> replacements) {
    // The cast requires an mg, and null is a no-op. The set's own B() is overwritten directly
    // here, because q on an mg only visits its children.
    ig transition = (mg) transitionObject;
    if (transition != null) {
      transition.B().clear();
      transition.B().addAll(replacements);
      q(transition, entering, replacements);
    }
  }

  @Override
  public Object B(Object transition) {
    // Wraps a non-null transition in a new mg with a single child. null stays null.
    if (transition == null) {
      return null;
    }
    mg transitionSet = new mg();
    transitionSet.k0((ig) transition);
    return transitionSet;
  }

  @Override
  public void z(Object transitionObject, final View nonExistentView, final ArrayList<View> exitingViews) {
    // Unlike A, this has no null check, so transitionObject must be a non-null mg. nonExistentView
    // is also appended to the caller's exitingViews list, which means the caller sees that list
    // grow by one.
    ig transition = (mg) transitionObject;
    // Add the exiting views to the transition
    List<View> views = transition.B();
    views.clear();
    int count = exitingViews.size();
    for (int i = 0; i < count; i++) {
      View view = exitingViews.get(i);
      cc.d(views, view);
    }
    views.add(nonExistentView);
    exitingViews.add(nonExistentView);
    // Add the exiting views as targets.
    b(transition, exitingViews);
  }
}
