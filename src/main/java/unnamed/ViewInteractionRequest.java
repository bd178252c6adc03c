package unnamed;

import android.view.View;

import com.misaria.sdk.MisariaAssistant;

/**
 * Asks the assistant to play the interaction of one state pointed at one view: the view id is
 * looked up in the parent view when one is set, otherwise in the activity. A view id of -1 plays
 * the interaction without a target view.
 */
public final class ViewInteractionRequest implements InteractionType {

    public final String stateName;
    public final Integer viewId;
    public final MisariaAssistant.AnimationType animationType;
    public final View parentView;

    public ViewInteractionRequest(Builder builder) {
        this.stateName = builder.stateName;
        this.viewId = builder.viewId;
        this.animationType = builder.animationType;
        this.parentView = builder.parentView;
    }

    public String getStateName() {
        return stateName;
    }

    public Integer getViewId() {
        return viewId;
    }

    public MisariaAssistant.AnimationType getAnimationType() {
        return animationType;
    }

    public View getParentView() {
        return parentView;
    }

    public static final class Builder {
        public String stateName;
        public Integer viewId = -1;
        public MisariaAssistant.AnimationType animationType;
        public View parentView;

        public static Builder newInstance() {
            return new Builder();
        }

        public void setInteractionName(String stateName) {
            this.stateName = stateName;
        }

        public void setViewId(int viewId) {
            this.viewId = viewId;
        }

        public void setAnimationType(MisariaAssistant.AnimationType animationType) {
            this.animationType = animationType;
        }

        public void setParentView(View parentView) {
            this.parentView = parentView;
        }
    }
}
