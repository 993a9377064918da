package work.core;

import android.app.Notification;

import androidx.annotation.NonNull;

/**
 * Notification id, notification and foreground service type of work that runs in the foreground.
 */
public final class ForegroundInfo {
    /**
     * Fields are public and final, so they can be read directly; the getters below return the same
     * values.
     */
    public final int notificationId;
    @NonNull
    public final Notification notification;
    public final int foregroundServiceType;

    /**
     * @param notificationId The ID for this notification.
     * @param notification   The notification to be displayed while this worker runs.
     * @param foregroundServiceType The type of this foreground service.
     */
    public ForegroundInfo(int notificationId,
                          @NonNull Notification notification,
                          int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    /**
     * @param notificationId The ID for this notification.
     * @param notification The notification to be displayed while this worker runs.
     */
    public ForegroundInfo(int notificationId,
            @NonNull Notification notification) {
        // Omitting the type stores 0, so this object never equals one built with a nonzero type.
        this(notificationId, notification, 0);
    }

    /**
     * @return the foreground service type.
     */
    public int getForegroundServiceType() {
        return foregroundServiceType;
    }

    /**
     * @return the {@link Notification} that will be displayed during foreground work.
     */
    @NonNull
    public Notification getNotification() {
        return notification;
    }

    /**
     * @return the ID for this notification.
     */
    public int getNotificationId() {
        return notificationId;
    }

    /**
     * The notification must be non-null because equals and hashCode call it without a null check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ForegroundInfo that = (ForegroundInfo) o;

        if (notificationId != that.notificationId) return false;
        if (foregroundServiceType != that.foregroundServiceType) return false;
        return notification.equals(that.notification);
    }

    /**
     * The fields are combined in the same order equals checks them. For example, id 1 and type 0
     * give 31, then 31 * 31 + notification.hashCode(), which is 961 + the notification's hash.
     */
    @Override
    public int hashCode() {
        int result = notificationId;
        result = 31 * result + foregroundServiceType;
        result = 31 * result + notification.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ForegroundInfo{"
                + "mNotificationId=" + notificationId
                + ", mForegroundServiceType=" + foregroundServiceType
                + ", mNotification=" + notification
                + '}';
    }
}
