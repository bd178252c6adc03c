/*
 * Holds the Gson-mapped audio metadata response: a success flag, a version, an audio zip URL and a
 * list of Datum entries. Each Datum ties a type and a value to a language code and a screen
 * interaction id. getAudioDetailInstance converts one Datum into an AudioDetail.
 */
package com.misaria.sdk.internal.apimodels;

import java.util.List;

import unnamed.AudioDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AudioDataResponse {

  @SerializedName("audio_zip_url")
  @Expose
  public String audioZipUrl;
  @Expose
  @SerializedName("data")
  public List<Datum> data;
  /**
   * A primitive, so a response without "success" deserializes as false rather than null.
   */
  @SerializedName("success")
  @Expose
  public boolean success;
  @SerializedName("version")
  @Expose
  public float version;

  public String getAudioZipUrl() {
    return audioZipUrl;
  }

  public List<Datum> getData() {
    return data;
  }

  public float getVersion() {
    return version;
  }

  public boolean isSuccess() {
    return success;
  }

  public void setAudioZipUrl(String audioZipUrl) {
    this.audioZipUrl = audioZipUrl;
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
   * Passes type, value, language code and screen interaction id to AudioDetail in that order. A
   * null Datum throws NullPointerException, and null string fields are passed on as null.
   */
  public AudioDetail getAudioDetailInstance(Datum audio) {
     return new AudioDetail(audio.getType(), audio.getValue(), audio.getLangCode(),audio.getScreenInteractionId());

  }

  public class Datum {

    @SerializedName("lang_code")
    @Expose
    public String langCode;
    /**
     * An int, so an entry without "screen_interaction_id" reads as 0.
     */
    @Expose
    @SerializedName("screen_interaction_id")
    public int screenInteractionId;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("value")
    @Expose
    public String value;

    public String getLangCode() {
      return langCode;
    }

    public int getScreenInteractionId() {
      return screenInteractionId;
    }

    public String getType() {
      return type;
    }

    public String getValue() {
      return value;
    }

    public void setLangCode(String langCode) {
      this.langCode = langCode;
    }

    public void setScreenInteractionId(int screenInteractionId) {
      this.screenInteractionId = screenInteractionId;
    }

    public void setType(String type) {
      this.type = type;
    }

    public void setValue(String value) {
      this.value = value;
    }
  }
}
