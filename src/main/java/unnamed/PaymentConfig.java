package unnamed;

/**
 * The "paymentConfig" section of the fetched config, parsed with Gson and kept on the
 * application as PreferenceManagerApp.paymentConfig.
 */
public class PaymentConfig {
}
