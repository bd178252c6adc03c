package com.misaria.sdk.internal.commons;

import unnamed.wi5;
import unnamed.yi5;

/**
 * Numeric fields are boxed Integers, so an unset value stays null rather than 0. Unboxing
 * getDeploymentNum() or getProjectId() into an int throws NullPointerException when unset.
 */
public final class MisariaConfig {
    @yi5("api_key")
    @wi5
    public String apiKey;
    @yi5("customer_id")
    @wi5
    public String customerId;
    @yi5("deployment_num")
    @wi5
    public Integer deploymentNum;
    @yi5("project_id")
    @wi5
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
