// Stand-in: protobuf-lite's ListFieldSchema.ListFieldSchemaFull (private there), made by unnamed/ListFieldSchema.java.
package unnamed;

public final class ListFieldSchemaFull extends ListFieldSchema {
    public ListFieldSchemaFull(SchemaConstructorMarker marker) {
        super(marker);
    }

    @Override
    public void makeImmutableListAt(Object obj, long l) {
    }

    @Override
    public <L> void mergeListsAt(Object obj, Object obj2, long l) {
    }
}
