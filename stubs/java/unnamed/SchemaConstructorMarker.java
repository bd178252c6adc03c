// Stand-in: synthetic constructor marker of the bundled protobuf-lite's ListFieldSchema, named by unnamed/ListFieldSchema.java.
package unnamed;

public final class SchemaConstructorMarker {
}
