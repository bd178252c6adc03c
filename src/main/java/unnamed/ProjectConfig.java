package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the ProjectMeta table: a project's assistant customization.
 */
@Entity(tableName = "ProjectMeta")
public final class ProjectConfig {

    @PrimaryKey
    public Integer projectId;
    public Integer customerId;
    public String projectName;
    /**
     * The customization JSON as sent by the server.
     */
    public String assistantConfigData;
    /**
     * 1.0 or 1.1; tells how to read assistantConfigData.
     */
    public Float assistantConfigSchemaVersion;

    public ProjectConfig(Integer projectId, Integer customerId, String projectName, String assistantConfigData, Float assistantConfigSchemaVersion) {
        this.projectId = projectId;
        this.customerId = customerId;
        this.projectName = projectName;
        this.assistantConfigData = assistantConfigData;
        this.assistantConfigSchemaVersion = assistantConfigSchemaVersion;
    }
}
