// Stand-in: the EciesAeadHkdfParams proto of the Tink copy bundled in the ads SDK (renamed; not served here), called by unnamed/EcPrivateKeyFactory.java.
package unnamed;

public final class EcKeyParams extends ProtoMessage {
    public EcParamsProto curveParams;
    public DemParams demParams;
    public int pointFormat;

    /** The KEM parameters. */
    public EcParamsProto getCurveParams() {
        return curveParams;
    }

    public DemParams getDemParams() {
        return demParams;
    }

    public int getPointFormat() {
        return pointFormat;
    }

    /** The EciesAeadDemParams proto. */
    public static final class DemParams extends ProtoMessage {
        public ProtoMessage keyTemplate;

        public ProtoMessage getKeyTemplate() {
            return keyTemplate;
        }
    }
}
