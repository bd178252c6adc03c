package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * Row of the DataVersion table: the version of one kind of synced data ("project_meta",
 * "language_meta", "screen_interaction" or KeyFormatter.languageKey(lang)) for one project
 * deployment.
 */
@Entity(tableName = "DataVersion", primaryKeys = {"versionKey", "projectId", "deploymentNumber"})
public final class LocalVersionEntry {

    @NonNull
    public String versionKey;
    public Float versionValue;
    @NonNull
    public Integer projectId;
    @NonNull
    public Integer deploymentNumber;

    public LocalVersionEntry(@NonNull String versionKey, Float versionValue) {
        this.versionKey = versionKey;
        this.versionValue = versionValue;
    }

    public String getVersionKey() {
        return versionKey;
    }

    public Float getVersionValue() {
        return versionValue;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public Integer getDeploymentNumber() {
        return deploymentNumber;
    }

    public void setDeploymentNumber(Integer deploymentNumber) {
        this.deploymentNumber = deploymentNumber;
    }
}
