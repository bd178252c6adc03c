package unnamed;

/**
 * The table the player sits at: the table from the last table info reply and that reply's round
 * and status. Cleared when the player leaves the table.
 */
public class TableStore {

    public Table table;
    public SignUpCallback tableInfo;

    public Table getTable() {
        return table;
    }

    public void setTable(Table table) {
        this.table = table;
    }

    public SignUpCallback getTableInfo() {
        return tableInfo;
    }

    /**
     * Keeps the reply and builds the table from its data.
     */
    public void setTableInfo(SignUpCallback tableInfo) {
        this.tableInfo = tableInfo;
        this.table = tableInfo != null ? new Table(tableInfo.data) : null;
    }
}
