/*
 * Gson model for a screen-interaction response: a list of entries plus a success flag and a
 * version number. Gson fills the public fields by their JSON keys, and
 * getScreenInteractionInstance turns one entry into a ScreenInteractionEntry.
 */
package com.misaria.sdk.internal.apimodels;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.util.List;

import unnamed.ScreenInteractionEntry;
public final class ScreenInteractionResponse {
    /**
     * Gson leaves this null when the JSON has no "data" key, so callers should check it
     * (CommonUtils.checkNullorEmpty covers both null and empty).
     */
    @SerializedName("data")
    @Expose
    public List<Datum> data;
    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("version")
    @Expose
    public float version;

    public List<Datum> getData() {
        return data;
    }

    /**
     * Reads nothing from this response, only from the given entry, and passes the entry's values
     * in the order id, activity, state, viewId, index, which differs from the JSON field order. A
     * null datum throws NullPointerException.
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
     * One interaction record. The Java field viewId is filled from the JSON key "view_id"; the
     * other fields use their own names as keys.
     */
    public class Datum{

        @SerializedName("activity")
        @Expose
        public String activity;
        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("index")
        @Expose
        public int index;
        @SerializedName("state")
        @Expose
        public String state;
        @SerializedName("view_id")
        @Expose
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
