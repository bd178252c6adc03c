/*
 * Gson model for the SDK's setup values: the API key, customer id, deployment number and project
 * id, each read from its snake_case JSON key.
 */
package com.misaria.sdk.internal.commons;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public final class MisariaConfig {
    @SerializedName("api_key")
    @Expose
    public String apiKey;
    @SerializedName("customer_id")
    @Expose
    public String customerId;
    /**
     * Boxed Integer rather than int, so a missing JSON key stays null instead of becoming 0.
     * Unboxing these values without a check throws NullPointerException.
     */
    @SerializedName("deployment_num")
    @Expose
    public Integer deploymentNum;
    @SerializedName("project_id")
    @Expose
    public Integer projectId;

    public String getApiKey() {
        return apiKey;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Integer getDeploymentNum() {
        return deploymentNum;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDeploymentNum(Integer deploymentNum) {
        this.deploymentNum = deploymentNum;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }
}
