// Stand-in: obfuscated GeneratedMessageLite of a bundled protobuf-lite copy; only its int-enum MethodToInvoke (ProtoMessage.Op), read by the switch maps in unnamed/.
package unnamed;

public class ProtoMessage {
    public static final class Op {
        public static final int FIRST = 1;
        public static final int SECOND = 2;
        public static final int THIRD = 3;
        public static final int FOURTH = 4;
        public static final int FIFTH = 5;
        public static final int SIXTH = 6;
        public static final int SEVENTH = 7;

        public static int[] values() {
            return new int[] {FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH};
        }
    }
}
