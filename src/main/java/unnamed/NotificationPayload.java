package unnamed;

/**
 * What a push notification opens, passed to the splash screen as JSON: the type (1 tournament, 2
 * wallet, 3 referral, 4 profile, 5 url, 6 ticket, 8 WhatsApp contest ...) and the value it needs.
 */
public class NotificationPayload {
    public int type;
    public String ltid;
    public String url;
    public String ticketId;
    public int whatsAppShareCount;

    public NotificationPayload(int type) {
        this.type = type;
    }
}
