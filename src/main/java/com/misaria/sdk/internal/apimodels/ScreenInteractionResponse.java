package com.misaria.sdk.internal.apimodels;

import java.util.List;

import unnamed.ScreenInteractionEntry;
import unnamed.wi5;
import unnamed.yi5;

/**
 * Fields are public and also have accessors, so both paths read and write the same state.
 */
public final class ScreenInteractionResponse {
    @yi5("data")
    @wi5
    public List<Datum> data;
    @yi5("success")
    @wi5
    public boolean success;
    @yi5("version")
    @wi5
    public float version;

    public List<Datum> getData() {
        return data;
    }

    /**
     * Builds an entry from the given item only and ignores this response's own fields. A null
     * datum throws NullPointerException.
     */
    public ScreenInteractionEntry getScreenInteractionInstance(Datum datum){

        return new ScreenInteractionEntry(datum.getId(),datum.getActivity(),datum.getState(),
                datum.getViewId(),datum.getIndex());
    }

    public float getVersion() {
        return version;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getData().
     */
    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setVersion(float version) {
        this.version = version;
    }

    /**
     * A non-static inner class, so each Datum needs an enclosing ScreenInteractionResponse
     * instance to be created.
     */
    public class Datum{

        @yi5("activity")
        @wi5
        public String activity;
        @yi5("id")
        @wi5
        public int id;
        @yi5("index")
        @wi5
        public int index;
        @yi5("state")
        @wi5
        public String state;
        @yi5("view_id")
        @wi5
        public String viewId;

        public String getActivity() {
            return activity;
        }

        public int getId() {
            return id;
        }

        public int getIndex() {
            return index;
        }

        public String getState() {
            return state;
        }

        public String getViewId() {
            return viewId;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setViewId(String viewId) {
            this.viewId = viewId;
        }
    }
}
