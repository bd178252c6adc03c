package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import in.ludo.supreme.utils.PreferenceManagerApp;

/**
 * One analytics event with optional purchase details (currency, price, tax, revenue, description).
 * send/track push it to the analytics client (CleverTap) under its name.
 */
public class AnalyticsEvent {
    public final String name;
    public final Map<String, Object> properties = new HashMap<>();

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    public AnalyticsEvent setCurrency(CurrencyCode currency) {
        properties.put("currency", String.valueOf(currency));
        return this;
    }

    public AnalyticsEvent setDescription(String description) {
        properties.put("description", description);
        return this;
    }

    public AnalyticsEvent setPrice(double price) {
        properties.put("price", price);
        return this;
    }

    public AnalyticsEvent setTax(double tax) {
        properties.put("tax", tax);
        return this;
    }

    public AnalyticsEvent setRevenue(double revenue) {
        properties.put("revenue", revenue);
        return this;
    }

    /**
     * Pushes the event with its properties and the user id.
     */
    public void send(Context context) {
        Map<String, Object> values = new HashMap<>(properties);
        values.put("uid", PreferenceManagerApp.getUid());
        AnalyticsSdk.getInstance().getClient(context).pushEvent(name, values);
    }

    public void track(Context context) {
        send(context);
    }
}
