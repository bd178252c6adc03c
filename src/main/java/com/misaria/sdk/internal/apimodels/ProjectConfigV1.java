/*
 * Maps a fuller assistant configuration read by Gson. It carries every key of ProjectConfigSchema
 * under the same names, plus elevation, gender, a disable flag, a language selector switch and a
 * language title colour. Most fields are references that stay null when their key is absent.
 * disable_assistant is the one primitive and defaults to false.
 */
package com.misaria.sdk.internal.apimodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProjectConfigV1 {


  /**
   * The JSON key is "cva_elevation" while the field is named assistantElevation, so searching the
   * payload for the field name will not find it.
   */
  @SerializedName("cva_elevation")
  @Expose
  public String assistantElevation;
  @SerializedName("assistant_gender")
  @Expose
  public String assistantGender;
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
   * A boxed Double, null when absent, so a numeric comparison must check for null first or it
   * throws NullPointerException.
   */
  @SerializedName("min_sdk_version")
  @Expose
  public Double minSdkVersion;
  /**
   * A single String, so any list of languages inside it is not split by this class.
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
   * The only numeric animation field; it stays null when the key is absent.
   */
  @SerializedName("assistant_animation")
  @Expose
  public Integer assistantAnimation;
  /**
   * A primitive boolean, so an absent key reads as false, the same as an explicit false. Its
   * getter uses the is-prefix form.
   */
  @SerializedName("disable_assistant")
  @Expose
  public boolean disable_assistant;
  /**
   * A boxed Boolean, unlike disable_assistant, so absent, true and false are three distinct
   * states. Unboxing a null value in a condition throws NullPointerException.
   */
  @SerializedName("show_language_selector")
  @Expose
  public Boolean showLanguageSelector;
  /**
   * Like the other colour fields, this is stored as the string given, with no parsing in this
   * class.
   */
  @SerializedName("language_title_color")
  @Expose
  public String languageTitleColor;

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

  public boolean isDisable_assistant() {
    return disable_assistant;
  }

  public Boolean getShowLanguageSelector() {
    return showLanguageSelector;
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

  public String getAssistantGender() {
    return assistantGender;
  }

  public String getAssistantElevation() {
    return assistantElevation;
  }

  public String getLanguageTitleColor() {
    return languageTitleColor;
  }

  public String getSupportedLanguages() {
    return supportedLanguages;
  }

  public void setAssistantAnimation(Integer assistantAnimation) {
    this.assistantAnimation = assistantAnimation;
  }

  public void setAssistantElevation(String assistantElevation) {
    this.assistantElevation = assistantElevation;
  }

  public void setAssistantGender(String assistantGender) {
    this.assistantGender = assistantGender;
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

  public void setDisable_assistant(boolean disable_assistant) {
    this.disable_assistant = disable_assistant;
  }

  public void setShowLanguageSelector(Boolean showLanguageSelector) {
    this.showLanguageSelector = showLanguageSelector;
  }

  public void setLanguageItemHighlightColor(String languageItemHighlightColor) {
    this.languageItemHighlightColor = languageItemHighlightColor;
  }

  public void setLanguageScreenGradient(String languageScreenGradient) {
    this.languageScreenGradient = languageScreenGradient;
  }

  public void setLanguageTitleColor(String languageTitleColor) {
    this.languageTitleColor = languageTitleColor;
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
