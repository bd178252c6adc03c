/*
 * Abstract operations over a field set type T and its builder type B. A builder is created, and
 * long and byte values are added to it under field numbers. The result is attached to, read from,
 * merged into or made immutable in a message object. It can then be sized or written either as
 * plain fields or in message-set form.
 */
package unnamed;

import java.io.IOException;

public abstract class UnknownFieldSchema<T, B> {
    public abstract B newBuilder();

    public abstract void addLong(B builder, int number, long value);

    public abstract void addBytes(B builder, int number, ByteString value);

    public abstract void writeTo(T fields, Writer writer) throws IOException;

    public abstract void setToMessage(Object message, T fields);

    public abstract T getFromMessage(Object message);

    public abstract void writeAsMessageSetTo(T fields, Writer writer) throws IOException;

    public abstract void setBuilderToMessage(Object message, B builder);

    public abstract T merge(T message, T other);

    public abstract void makeImmutable(Object message);

    public abstract int getSerializedSize(T fields);

    public abstract int getSerializedSizeAsMessageSet(T fields);
}
