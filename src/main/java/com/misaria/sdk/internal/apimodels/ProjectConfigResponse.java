/*
 * Holds the Gson-mapped project configuration response: a success flag, a version and a single
 * Data object. Data carries the project and customer ids, the project name, the assistant
 * configuration as raw text and that configuration's schema version. getProjectConfig copies one
 * Data into a ProjectConfig.
 */
package com.misaria.sdk.internal.apimodels;

import com.google.gson.annotations.Expose;
import unnamed.ProjectConfig;
import com.google.gson.annotations.SerializedName;

public final class ProjectConfigResponse {

  /**
   * A single object rather than a list. It is null when the response has no "data" key, and
   * passing that null to getProjectConfig throws NullPointerException.
   */
  @SerializedName("data")
  @Expose
  public Data data;
  @SerializedName("success")
  @Expose
  public boolean success;
  @SerializedName("version")
  @Expose
  public float version;

  public Data getData() {
    return data;
  }

  public float getVersion() {
    return version;
  }

  public boolean isSuccess() {
    return success;
  }

  public void setData(Data data) {
    this.data = data;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  public void setVersion(float version) {
    this.version = version;
  }

  /**
   * Values go by position as project id, customer id, project name, config data and schema
   * version. The two int ids sit next to each other, so only their order here keeps them from
   * being swapped.
   */
  public ProjectConfig getProjectConfig(Data projectConfig){
    return new ProjectConfig(projectConfig.getProjectId(),
            projectConfig.getCustomerId(),
            projectConfig.getProjectName(),
            projectConfig.getAssistantConfigData(),
            projectConfig.getAssistantConfigSchemaVersion());
  }

  public class Data {

    /**
     * Kept as a plain String, so any structure inside it is not parsed by this mapping.
     */
    @SerializedName("assistant_config_data")
    @Expose
    public String assistantConfigData;
    @SerializedName("assistant_config_schema_version")
    @Expose
    public float assistantConfigSchemaVersion;
    @SerializedName("customer_id")
    @Expose
    public int customerId;
    @SerializedName("project_id")
    @Expose
    public int projectId;
    @SerializedName("project_name")
    @Expose
    public String projectName;

    public String getAssistantConfigData() {
      return assistantConfigData;
    }

    public float getAssistantConfigSchemaVersion() {
      return assistantConfigSchemaVersion;
    }

    public int getCustomerId() {
      return customerId;
    }

    public int getProjectId() {
      return projectId;
    }

    public String getProjectName() {
      return projectName;
    }

    public void setAssistantConfigData(String assistantConfigData) {
      this.assistantConfigData = assistantConfigData;
    }

    public void setAssistantConfigSchemaVersion(float assistantConfigSchemaVersion) {
      this.assistantConfigSchemaVersion = assistantConfigSchemaVersion;
    }

    public void setCustomerId(int customerId) {
      this.customerId = customerId;
    }

    public void setProjectId(int projectId) {
      this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
      this.projectName = projectName;
    }

  }

}
