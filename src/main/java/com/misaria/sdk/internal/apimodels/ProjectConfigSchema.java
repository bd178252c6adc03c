/*
 * Maps assistant display settings read by Gson: size, default location, the speaking, highlight
 * and general animations, language screen colours, the project name, a minimum SDK version and the
 * supported languages. It has accessors only and no logic. Every field is a reference type, so any
 * key absent from the JSON leaves its field null.
 */
package com.misaria.sdk.internal.apimodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProjectConfigSchema {

  @SerializedName("assistant_size")
  @Expose
  public String assistantSize;
  @SerializedName("language_screen_gradient")
  @Expose
  public String languageScreenGradient;
  @SerializedName("language_item_highlight_color")
  @Expose
  public String languageItemHighlightColor;
  @SerializedName("project_name")
  @Expose
  public String projectName;
  @SerializedName("assistant_speaking_animation")
  @Expose
  public String assistantSpeakingAnimation;
  /**
   * A boxed Double, so a missing value is null rather than 0.0; unboxing it without a null check
   * throws NullPointerException.
   */
  @SerializedName("min_sdk_version")
  @Expose
  public Double minSdkVersion;
  /**
   * A single String, not a list, so splitting it into separate languages is left to whatever reads
   * it.
   */
  @SerializedName("supported_languages")
  @Expose
  public String supportedLanguages;
  @SerializedName("default_assistant_location")
  @Expose
  public String defaultAssistantLocation;
  @SerializedName("assistant_highlight_animation")
  @Expose
  public String assistantHighlightAnimation;
  /**
   * The only Integer field, while the other animation settings are Strings; a missing value stays
   * null.
   */
  @SerializedName("assistant_animation")
  @Expose
  public Integer assistantAnimation;

  public Integer getAssistantAnimation() {
    return assistantAnimation;
  }

  public String getAssistantHighlightAnimation() {
    return assistantHighlightAnimation;
  }

  public String getAssistantSize() {
    return assistantSize;
  }

  public String getAssistantSpeakingAnimation() {
    return assistantSpeakingAnimation;
  }

  public String getDefaultAssistantLocation() {
    return defaultAssistantLocation;
  }

  public String getLanguageItemHighlightColor() {
    return languageItemHighlightColor;
  }

  public String getLanguageScreenGradient() {
    return languageScreenGradient;
  }

  public String getProjectName() {
    return projectName;
  }

  public Double getMinSdkVersion() {
    return minSdkVersion;
  }

  public String getSupportedLanguages() {
    return supportedLanguages;
  }

  public void setAssistantAnimation(Integer assistantAnimation) {
    this.assistantAnimation = assistantAnimation;
  }

  public void setAssistantHighlightAnimation(String assistantHighlightAnimation) {
    this.assistantHighlightAnimation = assistantHighlightAnimation;
  }

  public void setAssistantSize(String assistantSize) {
    this.assistantSize = assistantSize;
  }

  public void setAssistantSpeakingAnimation(String assistantSpeakingAnimation) {
    this.assistantSpeakingAnimation = assistantSpeakingAnimation;
  }

  public void setDefaultAssistantLocation(String defaultAssistantLocation) {
    this.defaultAssistantLocation = defaultAssistantLocation;
  }

  public void setLanguageItemHighlightColor(String languageItemHighlightColor) {
    this.languageItemHighlightColor = languageItemHighlightColor;
  }

  public void setLanguageScreenGradient(String languageScreenGradient) {
    this.languageScreenGradient = languageScreenGradient;
  }

  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }

  public void setMinSdkVersion(Double minSdkVersion) {
    this.minSdkVersion = minSdkVersion;
  }

  public void setSupportedLanguages(String supportedLanguages) {
    this.supportedLanguages = supportedLanguages;
  }
}
