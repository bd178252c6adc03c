// Stand-in: obfuscated ByteOutput of the bundled protobuf-lite copy, only passed through by unnamed/RopeByteString.java.
package unnamed;

import java.io.IOException;

public abstract class b93 {
    public abstract void write(byte[] value, int offset, int length) throws IOException;
}
