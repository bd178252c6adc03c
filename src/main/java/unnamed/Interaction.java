package unnamed;

import android.view.View;

import com.misaria.sdk.MisariaAssistant;

/**
 * One clip of a screen's guidance: what to play and where the finger points while it plays.
 */
public final class Interaction {

    /**
     * Play order on the screen, from 0. It doubles as the utterance id of the clip.
     */
    public int index;
    /**
     * "-1" for no target, "x<X>y<Y>" for a position in dp, otherwise an Android view id.
     */
    public String viewId;
    /**
     * "LOCAL", "REMOTE" or "TTS".
     */
    public String sourceType;
    /**
     * Audio file name, or the text to speak for TTS.
     */
    public String fileName;
    public String stateName;
    public View targetView;
    public View parentView;
    public MisariaAssistant.AnimationType animationType;
    public ViewType viewType;

    public Interaction(String viewId, String sourceType, String fileName) {
        this.viewId = viewId;
        this.sourceType = sourceType;
        this.fileName = fileName;
    }

    public int getId() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getViewId() {
        return viewId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public View getTargetView() {
        return targetView;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public View getParentView() {
        return parentView;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public MisariaAssistant.AnimationType getAnimationType() {
        return animationType;
    }

    public void setAnimationType(MisariaAssistant.AnimationType animationType) {
        this.animationType = animationType;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    public enum ViewType {
        NO_VIEW, VIEW_XY_COORDINATES, VIEW_ANDROID_ID
    }
}
