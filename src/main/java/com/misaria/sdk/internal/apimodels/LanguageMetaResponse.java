/*
 * Holds the Gson-mapped language metadata response: a success flag, a version and a list of Datum
 * entries. Each Datum describes one selectable language by id, language code, native and English
 * labels, a prompt text and an audio type. getLanguageMetaInstance turns one Datum into a
 * LanguageInfo.
 */
package com.misaria.sdk.internal.apimodels;

import java.util.List;

import com.google.gson.annotations.Expose;
import unnamed.LanguageInfo;
import com.google.gson.annotations.SerializedName;

public final class LanguageMetaResponse {

  @SerializedName("data")
  @Expose
  public List<Datum> data;
  /**
   * A primitive, so a response without "success" deserializes as false.
   */
  @SerializedName("success")
  @Expose
  public boolean success;
  @SerializedName("version")
  @Expose
  public float version;

  public List<Datum> getData() {
    return data;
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
   * Values go to LanguageInfo by position as id, language code, native text, English text, choose
   * text and audio type. Five of them are Strings, so only the order here keeps each one on the
   * right parameter. A null Datum throws NullPointerException.
   */
  public LanguageInfo getLanguageMetaInstance(Datum language) {
   return new LanguageInfo(language.getId(),language.getLangCode(),language.getNativeText(),language.getEnglishText(),language.getChooseText(),language.getAudioType());
  }

  public class Datum {

    @SerializedName("audio_type")
    @Expose
    public String audioType;
    @SerializedName("choose_text")
    @Expose
    public String chooseText;
    @SerializedName("english_text")
    @Expose
    public String englishText;
    /**
     * A primitive int, so an entry without "id" gets 0.
     */
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("lang_code")
    @Expose
    public String langCode;
    @SerializedName("native_text")
    @Expose
    public String nativeText;

    public String getAudioType() {
      return audioType;
    }

    public String getChooseText() {
      return chooseText;
    }

    public String getEnglishText() {
      return englishText;
    }

    public int getId() {
      return id;
    }

    public String getLangCode() {
      return langCode;
    }

    public String getNativeText() {
      return nativeText;
    }

    public void setAudioType(String audioType) {
      this.audioType = audioType;
    }

    public void setChooseText(String chooseText) {
      this.chooseText = chooseText;
    }

    public void setEnglishText(String englishText) {
      this.englishText = englishText;
    }

    public void setId(int id) {
      this.id = id;
    }

    public void setLangCode(String langCode) {
      this.langCode = langCode;
    }

    public void setNativeText(String nativeText) {
      this.nativeText = nativeText;
    }
  }

}
