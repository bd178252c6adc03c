package unnamed;

/**
 * TOURNAMENT_JOIN_STATUS push: the table status (e.g. TABLE_NOT_ASSIGNED) and a message.
 */
public class TableStatusResponse {
    public boolean flag;
    public Data data;

    public static class Data {
        public String status;
        public String message;
    }

    public Data getData() {
        return data;
    }
}
