/*
 * Turns an EC private key proto into an EcPrivateKeyObject. It takes the curve, hash, salt and
 * point format from the params on the key's public half, builds a JCA ECPrivateKey on that curve,
 * and wraps a DemHelper made from the DEM key template.
 */
package unnamed;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPrivateKeySpec;

/**
 * Builds an EcPrivateKeyObject from an EC private key proto.
 */
public final class EcPrivateKeyFactory extends KeyManagerBase {
    public EcPrivateKeyFactory(final Class c) {
        super(c);
    }

    @Override
    public final Object getPrimitive(Object object) throws GeneralSecurityException {
        EcKeyProto ecKeyProto = (EcKeyProto) object;
        EcKeyParams ecKeyFormat = ecKeyProto.getPublicKey().getParams();
        EcParamsProto ecParams = ecKeyFormat.getCurveParams();
        NistCurve curve = EcUtil.toCurve(ecParams.getCurveType());
        byte[] privKey = ecKeyProto.getKeyValue().toByteArray();
        ECParameterSpec params = EcCurves.getCurveSpec(curve);
        // Signum 1 reads the bytes as an unsigned big-endian number, so a leading byte 0xFF gives
        // 255 rather than -1.
        BigInteger privValue = new BigInteger(1, privKey);
        ECPrivateKeySpec privateKeySpec = new ECPrivateKeySpec(privValue, params);
        // The EC KeyFactory throws GeneralSecurityException if the spec is rejected. The key is
        // then bundled with its salt, hash algorithm, point format and DEM helper.
        ECPrivateKey ecPrivateKey = (ECPrivateKey) EngineFactory.KEY_FACTORY.getInstance("EC").generatePrivate(privateKeySpec);
        DemHelper demHelper = new DemHelper(ecKeyFormat.getDemParams().getKeyTemplate());
        return new EcPrivateKeyObject(ecPrivateKey, ecParams.getSalt().toByteArray(),
                EcUtil.toHashAlgorithm(ecParams.getHashType()), EcUtil.toPointFormat(ecKeyFormat.getPointFormat()), demHelper);
    }
}
