/*
 * Protocol buffer lite message. The runtime calls t with an operation code, mapped through
 * MethodTables.switchMap, to create instances or builders, to describe the layout, or to fetch the
 * default instance or a lazily built parser. Setters record presence as bits in zzdw, and the
 * Builder copies on write after a build.
 */
package unnamed;

public final class ImpressionMessage
        extends GeneratedMessageLite<ImpressionMessage, ImpressionMessage.Builder>
        implements MessageLiteOrBuilder {

    /**
     * Registered in the static block so the runtime can find it, and also used as the parser's
     * template.
     */
    public static final ImpressionMessage DEFAULT_INSTANCE = new ImpressionMessage();
    public static volatile Parser<ImpressionMessage> PARSER;
    // Field names are resolved by name by the protobuf runtime
    public DeviceInfo zzcat;
    public int zzcau;
    public Impression zzcav;
    public int zzcaw;
    /**
     * Presence bits: setName sets the bit with value 1 and setImpression sets the bit with value
     * 8.
     */
    public int zzdw;
    public String zzcas = "";
    public int zzcax = 1000;
    public int zzcay = 1000;
    public int zzcaz = 1000;

    static {
        GeneratedMessageLite.registerDefaultInstance(ImpressionMessage.class, DEFAULT_INSTANCE);
    }

    public static void applyImpression(ImpressionMessage messages, Impression value) {
        messages.setImpression(value);
    }

    public static void applyName(ImpressionMessage messages, String value) {
        messages.setName(value);
    }

    public final void setName(String str) {
        // getClass throws NullPointerException on null, so a null name is rejected before any bit
        // or field changes.
        str.getClass();
        this.zzdw |= 1;
        this.zzcas = str;
    }

    public final void setImpression(Impression impression) {
        impression.getClass();
        this.zzcav = impression;
        this.zzdw |= 8;
    }

    @Override
    public final Object t(int methodToInvoke, Object arg1, Object arg2) {
        Object newMessageInfo;
        Parser<ImpressionMessage> parser;
        // Codes are one-based, hence the minus one; mapped values outside 1 to 7 throw.
        switch (MethodTables.switchMap[methodToInvoke - 1]) {
            case 1:
                return new ImpressionMessage();
            case 2:
                return new ImpressionMessage.Builder(null);
            case 3:
                // Message info built from the default instance and an object array that holds
                // three ImpressionEnum.verifier() results.
                newMessageInfo = newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ImpressionEnum.verifier(), "",
                        ImpressionEnum.verifier(), "", ImpressionEnum.verifier()});
                return newMessageInfo;
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                parser = PARSER;
                // PARSER is volatile, and the re-check under the class lock ensures that only one
                // parser is ever stored.
                if (parser == null) {
                    synchronized (ImpressionMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ImpressionMessage>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 7:
                return null;
            case 6:
                return (byte) 1;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ImpressionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared DEFAULT_INSTANCE as getDefaultInstance.
     */
    public static ImpressionMessage getDefaultInstanceCopy() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ImpressionMessage, ImpressionMessage.Builder> implements MessageLiteOrBuilder {

        /**
         * After a build, copyOnWriteInternal runs before the change and isBuilt is reset, so the
         * copy happens once per build rather than on every setter call.
         */
        public final ImpressionMessage.Builder setName(String value) {
            if (this.isBuilt) {
                this.copyOnWriteInternal();
                this.isBuilt = false;
            }
            ImpressionMessage.applyName((ImpressionMessage) this.instance, value);
            return this;
        }

        public final ImpressionMessage.Builder setImpression(Impression value) {
            if (this.isBuilt) {
                this.copyOnWriteInternal();
                this.isBuilt = false;
            }
            ImpressionMessage.applyImpression((ImpressionMessage) this.instance, value);
            return this;
        }

        public Builder() {
            super(ImpressionMessage.getDefaultInstanceCopy());
        }

        /**
         * The argument is ignored; case 2 of t calls this with null.
         */
        public Builder(MethodTables methods) {
            this();
        }
    }
}
