/*
 * Builds a text report of which optional libraries, listed as NewsEntity constants, are available,
 * and gives the versions of two of them. describeAll walks every constant, asks getVersion for its
 * version and passes the result to describeEntry, which writes a line only for available entries.
 * The static flags read each constant's availability once, when the class is initialized.
 */
package logging2;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;

import io.card.payment.CardIOActivity;

import annotation.Nullable2;

public class PaymentSdkInfo
{
    public static boolean walletAvailable = NewsEntity.GOOGLE_PLAY_SERVICES_WALLET.isAvailable();
    public static boolean googlePlayBaseAvailable = NewsEntity.GOOGLE_PLAY_SERVICES_BASE.isAvailable();
    public static boolean alipayAvailable = NewsEntity.ALIPAY.isAvailable();
    public static boolean cardIoAvailable = NewsEntity.CARD_IO.isAvailable();
    public static boolean iovationAvailable = NewsEntity.IOVATION.isAvailable();
    public static boolean threeDsAvailable = NewsEntity.THREEDS_IPWORKS.isAvailable();
    public static boolean klarnaAvailable = NewsEntity.KLARNA.isAvailable();

    @Nullable2
    public static String getVersion(@NonNull NewsEntity entity, @NonNull Activity activity)
    {
        // Only ALIPAY, through a new PayTask built on the activity, and CARD_IO, through
        // CardIOActivity.sdkVersion(), report a version; every other constant, and any unavailable
        // one, gives null.
        if (entity.isAvailable())
        {
            switch (entity)
            {
                case ALIPAY:
                    return new PayTask(activity).getVersion();
                case CARD_IO:
                    return CardIOActivity.sdkVersion();
                default:
                    return null;
            }
        }
        return null;
    }
    @NonNull
    public static String describeEntry(@NonNull NewsEntity entity, @Nullable2 String version)
    {
        if (entity.isAvailable()) {
            // For example, displayName "X" with version "2.1" gives "  X version: 2.1\n"; a null
            // version drops the " version: ..." part.
            return  "  " + entity.displayName + (version != null ? " version: " + version : "") + "\n";
        }
        return "";
    }

    @NonNull
    public static String describeAll(@NonNull Activity activity)
    {
        StringBuilder info = new StringBuilder("SDK version: 4.9.0\n\nLibraries configuration:\n");
        // Entries follow the declaration order of NewsEntity; unavailable ones add "" and so do
        // not appear.
        for (NewsEntity important : NewsEntity.values()) {
            info.append(describeEntry(important, getVersion(important, activity)));
        }
        return info.toString();
    }
}
