package com.misaria.sdk.internal.apimodels;

import android.text.TextUtils;

import com.misaria.sdk.MisariaAssistant;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsClient;
import unnamed.AssistantUtils;

/**
 * The type Analytics used to track user actions and send it to Mixpanel
 */
public final class Analytics {

    /**
     * Builds analytics events from shared session properties and sends them through an
     * AnalyticsClient.
     */
    public AnalyticsClient mixpanelAPI;
    public static final String SESSION_ID = "session_id";
    public static final String PARTITION_ID = "partition_id";
    public static final String DEVICE_ID = "device_id";
    public static final String SCREEN_IDENTIFIER = "screen_identifier";
    public static final String STATE = "state";
    public static final String EVENT_TYPE = "event_type";
    public static final String TIMESTAMP = "timestamp";
    public static final String CUSTOMER_ID = "customer_id";
    public static final String PROJECT_ID = "project_id";
    public static final String AUDIO_FILE_NAME = "audio_file_name";
    public static final String SELECTED_LANGUAGE = "selected_language";
    public static final String ERROR = "error";
    /**
     * Only the storage file name is defined here; nothing in this class reads or writes it.
     */
    public static final String DATA_FILE_NAME = "analytics.srl";
    public static final String DEPLOYMENT = "deployment_id";


    /**
     * The type Type holds the type of keys that corresponds to analytics event
     */
    public static final class Type {
        /**
         * These values double as the event names passed to track().
         */
        public static final String CVA_INITIALIZATION = "CVA_INITIALIZATION";

        // languages selection
        public static final String LANGUAGE_SELECT = "LANGUAGE_SELECT";

        // assistant data download failed
        public static final String ASSISTANT_CONFIG_DOWNLOAD_FAILED = "ASSISTANT_CONFIG_DOWNLOAD_FAILED";
        public static final String ASSISTANT_AUDIO_DOWNLOAD_FAILED = "ASSISTANT_AUDIO_DOWNLOAD_FAILED";

        // assistant valuations
        public static final String ASSISTANT_PLAY = "ASSISTANT_PLAY";
        /**
         * The tracked value is "ASSISTANT_PAUSE", not the field name.
         */
        public static final String ASSISTANT_PAUSED= "ASSISTANT_PAUSE";
        public static final String ASSISTANT_SHOW= "ASSISTANT_SHOW";
        public static final String ASSISTANT_AUDIO_PLAY = "ASSISTANT_AUDIO_PLAY";


        public static final String ERROR = "ERROR";
        public static final String ASSISTANT_AUDIO_VALUE = "ASSISTANT_AUDIO_VALUE";
        public static final String SCREEN_INTERACTION_NOT_FOUND = "SCREEN_INTERACTION_NOT_FOUND";
    }


    /**
     * Add cva initialization action adds entry to data map to track successful initialization of cva
     */
    public static void addCVAInitializationAction(AnalyticsClient mixpanelAPI) {
        // Every event starts from the shared properties, so all carry session, device and screen
        // fields.
        final JSONObject jsonMap = populateMap();
        try {
            // The event_type value carries the SDK version suffix, e.g. "CVA_INITIALIZATION
            // 1.0.81".
            jsonMap.put(EVENT_TYPE, Type.CVA_INITIALIZATION + " 1.0.81");
            // With a null client the map is still built but nothing is sent.
            if(mixpanelAPI != null)
            mixpanelAPI.track(Type.CVA_INITIALIZATION, jsonMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Add option selected action adds entry to data map to track user selected option
     *
     * @param optionSelected the selected option
     */
    public static void addOnLanguageSelectAction(AnalyticsClient mixPanelAPI, String optionSelected) {
        final JSONObject jsonMap = populateMap();
        try {
            jsonMap.put(EVENT_TYPE, Type.LANGUAGE_SELECT + " 1.0.81");
            jsonMap.put(SELECTED_LANGUAGE, optionSelected + " 1.0.81");
            if(mixPanelAPI != null)
            mixPanelAPI.track(Type.LANGUAGE_SELECT, jsonMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Add assistant play action adds entry to data map to track assistant viewed by user
     */
    public static void addAssistantPlay(AnalyticsClient mixpanelAPI) {
        final JSONObject jsonMap = populateMap();
        try {
            jsonMap.put(EVENT_TYPE, Type.ASSISTANT_PLAY + " 1.0.81");
            if(mixpanelAPI != null)
                mixpanelAPI.track(Type.ASSISTANT_PLAY, jsonMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Add assistant pause action adds entry to data map to track assistant hidden by the user
     */
    public static void addAssistantPause(AnalyticsClient mixpanelAPI) {
        final JSONObject jsonMap = populateMap();
        try {
            jsonMap.put(EVENT_TYPE, Type.ASSISTANT_PAUSED + " 1.0.81");
            if(mixpanelAPI != null)
                mixpanelAPI.track(Type.ASSISTANT_PAUSED, jsonMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Add assistant action adds assistant events to the analytics list.
     */
    public static void addAssistantShowAction(AnalyticsClient mixpanelAPI) {
        final JSONObject jsonMap = populateMap();
        try {
            jsonMap.put(EVENT_TYPE, Type.ASSISTANT_SHOW + " 1.0.81");
            if(mixpanelAPI != null)
                mixpanelAPI.track(Type.ASSISTANT_SHOW, jsonMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Add assistant audio play action adds entry to data map to track an assistant audio file being played
     */
    public static void addAssistantAudioPlay(AnalyticsClient mixpanelAPI, String audioFileName) {
        final JSONObject jsonMap = populateMap();
        try {
            jsonMap.put(EVENT_TYPE, Type.ASSISTANT_AUDIO_PLAY + " 1.0.81");
            // The suffix is added to the file name too, e.g. "intro.mp3" becomes "intro.mp3
            // 1.0.81".
            jsonMap.put(AUDIO_FILE_NAME, audioFileName + " 1.0.81");
            if(mixpanelAPI != null)
                mixpanelAPI.track(Type.ASSISTANT_AUDIO_PLAY, jsonMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Add error action adds entry to data map to track error scenarios
     */
    public static void addErrorAction(AnalyticsClient mixpanelAPI,String error) {
        final JSONObject jsonMap = populateMap();
        try {
            jsonMap.put(ERROR, error);
            // The event is tracked under the lowercase key constant "error".
            jsonMap.put(EVENT_TYPE, ERROR + " 1.0.81");
            if(mixpanelAPI != null)
                mixpanelAPI.track(ERROR, jsonMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds entry to data map to track a failed assistant config download
     */
    public static void addAssistantConfigFailed(AnalyticsClient mixpanelAPI) {
        final JSONObject jsonMap = populateMap();
        try {
           jsonMap.put(EVENT_TYPE, Type.ASSISTANT_CONFIG_DOWNLOAD_FAILED + " 1.0.81");
            if(mixpanelAPI != null)
            mixpanelAPI.track(Type.ASSISTANT_CONFIG_DOWNLOAD_FAILED, jsonMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds entry to data map to track a screen interaction that was not found
     */
    public static void addAssistantSINotDefined(AnalyticsClient mixpanelAPI) {
        final JSONObject jsonMap = populateMap();
        try {
            jsonMap.put(EVENT_TYPE, Type.SCREEN_INTERACTION_NOT_FOUND + " 1.0.81");
            if(mixpanelAPI != null)
            mixpanelAPI.track(Type.SCREEN_INTERACTION_NOT_FOUND, jsonMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Add assistant audio download failed event
     *
     * @param mixPanelAPI the mixpanel api
     */
    public static void addAssistantAudioDownloadFailed(AnalyticsClient mixPanelAPI, String errorMessage) {
        final JSONObject jsonMap = populateMap();
        try {
            // A null or empty message becomes "none", e.g. "ASSISTANT_AUDIO_DOWNLOAD_FAILED : none
            // 1.0.81".
            jsonMap.put(EVENT_TYPE, Type.ASSISTANT_AUDIO_DOWNLOAD_FAILED + " : " + (TextUtils.isEmpty(errorMessage) ? "none" : errorMessage) + " 1.0.81");
            if(mixPanelAPI != null)
            mixPanelAPI.track(Type.ASSISTANT_AUDIO_DOWNLOAD_FAILED, jsonMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the common analytics properties.
     *
     * @return the map
     */
    public static JSONObject populateMap() {
        // Builds the properties shared by every event; a new JSONObject is returned on each call.
        long timeInSeconds = System.currentTimeMillis() / 1000;
        final JSONObject map = new JSONObject();
        try {
            // The partition is fixed at 1 for every event.
            map.put(PARTITION_ID, 1);
            map.put(SESSION_ID, MisariaAssistant.getSessionId());
            map.put(DEVICE_ID, MisariaAssistant.getAndroidId());
            map.put(SCREEN_IDENTIFIER, MisariaAssistant.getScreenName());
            map.put(STATE, MisariaAssistant.getScreenState());
            // These are read from static fields, so events sent before they are set carry whatever
            // values those fields hold then.
            map.put(CUSTOMER_ID, MisariaAssistant.customerId);
            map.put(PROJECT_ID, MisariaAssistant.projectId);
            map.put(DEPLOYMENT,MisariaAssistant.deploymentNum);
        } catch (JSONException e) {
            // On failure the partly filled map is still returned and the event is still sent.
            AssistantUtils.log('e', "Analytics", "error creating analytics mapping");
        }
        return map;
    }
}
