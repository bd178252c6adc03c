package unnamed;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the ScreenInteraction table: one guidance step of a screen state.
 */
@Entity(tableName = "ScreenInteraction")
public final class ScreenInteractionEntry {

    @PrimaryKey
    public Integer id;
    /**
     * Simple class name of the activity.
     */
    public String activity;
    public String state;
    /**
     * "-1", "x<X>y<Y>" or an Android view id.
     */
    public String viewId;
    /**
     * Play order within the state.
     */
    @ColumnInfo(name = "index")
    public Integer index;

    public ScreenInteractionEntry(Integer id, String activity, String state, String viewId, Integer index) {
        this.id = id;
        this.activity = activity;
        this.state = state;
        this.viewId = viewId;
        this.index = index;
    }
}
