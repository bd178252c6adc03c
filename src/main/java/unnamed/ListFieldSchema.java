/*
 * An abstract strategy for list fields addressed by an object and a long offset. The static
 * getters return one of two shared singletons, a lite variant and a full variant.
 */
package unnamed;

public abstract class ListFieldSchema {

    public static final ListFieldSchema LITE_INSTANCE = new ListFieldSchemaLite(null);
    public static final ListFieldSchema FULL_INSTANCE = new ListFieldSchemaFull(null);

    public static ListFieldSchema getLite() {
        return LITE_INSTANCE;
    }

    public static ListFieldSchema getFull() {
        return FULL_INSTANCE;
    }

    public abstract void makeImmutableListAt(Object obj, long l);

    public abstract <L> void mergeListsAt(Object obj, Object obj2, long l);

    public ListFieldSchema() {
    }

    /**
     * Delegates to the no-argument constructor; the marker argument is ignored.
     */
    public ListFieldSchema(SchemaConstructorMarker marker) {
        this();
    }
}
