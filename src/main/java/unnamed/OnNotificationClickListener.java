package unnamed;

/**
 * Told by the notifications list when a row is tapped.
 */
public interface OnNotificationClickListener {
    void onNotificationClicked(NotificationsResponse.NotificationItem item);
}
