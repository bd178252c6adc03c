// Stand-in: protobuf-lite's ListFieldSchema.ListFieldSchemaLite (private there), made by unnamed/ListFieldSchema.java.
package unnamed;

public final class ListFieldSchemaLite extends ListFieldSchema {
    public ListFieldSchemaLite(SchemaConstructorMarker marker) {
        super(marker);
    }

    @Override
    public void makeImmutableListAt(Object obj, long l) {
    }

    @Override
    public <L> void mergeListsAt(Object obj, Object obj2, long l) {
    }
}
