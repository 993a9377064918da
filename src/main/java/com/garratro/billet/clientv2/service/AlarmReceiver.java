/*
 * Runs an hourly background refresh: when the alarm broadcast arrives and a saved login and
 * password exist, it logs in and, once a token is present, starts a new thread that requests
 * accounts, the default tag's instant QR, tags and tickets. Each response is handled in its own
 * callback, which logs the outcome and may raise a notification for a balance below its limit, a
 * newly blocked tag or a nearly expired ticket. Alerts already shown are remembered (a flag on
 * each limit, a stored JSON list of tag ids, bit 0x4 on a tile), so later runs skip them. All
 * three notification kinds take their ids from one stored counter. Static helpers schedule or
 * cancel the alarm and drive the NFC HCE controller's tag, QR data and enabled states.
 */
package com.garratro.billet.clientv2.service;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import bpc.billet.transport.bpclibrary.nfclibrary.NfcHceController;
import bpc.billet.transport.bpclibrary.nfclibrary.NfcHceFactory;

import com.garratro.billet.clientv2.AccountRepository;
import com.garratro.billet.clientv2.tiles.TileUtils;
import com.garratro.billet.commonlib.App;
import com.garratro.billet.commonlib.data.common.QrResponse;
import com.garratro.billet.commonlib.data.common.TagRaw;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.data.dto.AccountLimit;
import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.data.dto.MenuTile;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.data.dto.SubscriptionStub;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.model.settings.SettingsLogo;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;
import com.garratro.billet.commonlib.transport.retrofit.ApiError;
import com.garratro.billet.commonlib.utils.AmountFormatter;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.garratro.billet.commonlib.v3.CurrencyInfo;
import com.garratro.billet.commonlib.v3.ThemeUtils;
import com.saptco.android.afc.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Keeps one notified flag per limit, so a drop below the limit alerts once and a later
     * recovery re-arms it. Example with limit 100: balance 80 and notified false shows a
     * notification and saves true; the next run at 80 finds it already notified and saves nothing;
     * a run at 150 saves false, so a later drop alerts again.
     */
    private void checkAccountLimits(Context context) {
        List<Account> accountList = App.getBoxStore()
                .f(Account.class)
                .h();
        List<AccountLimit> accountLimitList = App.getBoxStore()
                .f(AccountLimit.class)
                .h();
        // With no accounts or no limits there is nothing to match, so the method returns before
        // looping.
        if (accountList.size() == 0 || accountLimitList.size() == 0) {
            return;
        }
        for (Account account : accountList) {
            for (AccountLimit accountLimit : accountLimitList) {
                // Only the first limit whose accountId matches is used; every branch below breaks
                // out of the inner loop after it.
                if (account.getId() == accountLimit.accountId) {
                    boolean isNotified;
                    // resetting limit
                    if (account.getBalance() >= accountLimit.limit && accountLimit.notified) {
                        isNotified = false;
                    } else if (account.getBalance() < accountLimit.limit && !accountLimit.notified) {
                        isNotified = true;
                        showAccountLimitNotification(context, account, accountLimit);
                    } else {
                        // State already matches the balance (below and notified, or at or above
                        // and not notified), so nothing is written.
                        break;
                    }
                    accountLimit.notified = isNotified;
                    App.getBoxStore().f(AccountLimit.class).p(accountLimit);
                    break;
                }
            }
        }
    }

    /**
     * Remembers the ids of tags already reported as blocked under the key tagBlockNotifyIds, as a
     * JSON array of strings, so each blocking is announced only once.
     */
    private void notifyBlockedTags(Context context) {
        final List<NfcTag> storedTags = App.getBoxStore().f(NfcTag.class).h();
        if (storedTags.size() == 0) {
            return;
        }
        final List<String> notifiedList = new ArrayList<>();

        try {
            final String notifiedListString = ThemeUtils.getString("tagBlockNotifyIds");
            // An empty or missing value is read as an empty array. If the stored text is not valid
            // JSON, the error is logged and reported, and the method returns without sending
            // anything or rewriting the list.
            final JSONArray jsonArray = new JSONArray(TextUtils.isEmpty(notifiedListString) ? "[]" : notifiedListString);
            for (int i = 0; i < jsonArray.length(); i++) {
                notifiedList.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            AuditEvent.logException(e);
            ViewUtils.reportError(e);
            return;
        }
        for (NfcTag nfcTag : storedTags) {
            if (!nfcTag.isBlocked()) {
                // An unblocked tag leaves the list, so blocking it again later sends a new
                // notification.
                notifiedList.remove("" + nfcTag.getId());
                continue;
            }
            // Ids are added only when absent, so the list never holds the same id twice.
            if (notifiedList.contains("" + nfcTag.getId())) {
                continue;
            }
            notifiedList.add("" + nfcTag.getId());
            showTagBlockedNotification(context, nfcTag);
        }
        final JSONArray jsonArray = new JSONArray();
        for (final String nfcTagId : notifiedList) {
            jsonArray.put(nfcTagId);
        }
        // The whole list is written back, including ids of tags that are no longer among the
        // stored tags.
        ThemeUtils.putString("tagBlockNotifyIds", jsonArray.toString());
    }

    /**
     * Returns null when the controller has no default tag id or the id is zero or negative.
     * Otherwise the result comes from the box store lookup by that id.
     */
    public static NfcTag getDefaultTag() {
        final NfcHceController controller = NfcHceFactory.getController(App.getContext());
        final Long nfcTagId = controller.getDefaultTagId();
        if (nfcTagId == null || nfcTagId <= 0) {
            return null;
        }
        return App.getBoxStore().f(NfcTag.class).e(nfcTagId);
    }

    /**
     * Builds and posts a high-priority alert with the account name, its balance and the limit,
     * both formatted with the account currency's symbol and precision.
     */
    public static void showAccountLimitNotification(Context context, Account account, AccountLimit accountLimit) {
        final String notificationChannelId = context.getString(R.string.notification_account_limit_channel_id);
        CurrencyInfo currencyInfo = CurrencyInfo.of(account.getCurrency());
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, notificationChannelId);
        notificationBuilder.setSmallIcon(R.mipmap.ic_notification_white_128px);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentTitle(context.getString(R.string.notification_accoint_limit_title));
        notificationBuilder.setChannelId(notificationChannelId);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.j(null);
        // The text template is read from the stored string accLimitNotifyText, and its
        // placeholders are filled in this order: name, balance, limit.
        final String text = String.format(
                ThemeUtils.getString("accLimitNotifyText"),
                account.getName(),
                AmountFormatter.format(account.getBalance(), currencyInfo.getSymbol(), currencyInfo.getPrecision()),
                AmountFormatter.format(accountLimit.limit, currencyInfo.getSymbol(), currencyInfo.getPrecision())
        );
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        notificationBuilder.setContentText(text);
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager, nothing is posted and the id counter is left unchanged.
        if (notificationManager == null) {
            return;
        }
        // Before Android O, urgency comes from the notification priority; from O on, it comes from
        // a channel with high importance. That channel is created only if the system does not
        // already have one with this id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        } else {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(notificationChannelId);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(
                        notificationChannelId,
                        context.getString(R.string.notification_account_limit_channel_title),
                        NotificationManager.IMPORTANCE_HIGH
                );
                notificationChannel.setDescription(context.getString(R.string.notification_account_limit_channel_description));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    notificationChannel.setAllowBubbles(true);
                }
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // Takes the next id from the shared accLimitNotifyLastId counter and stores it back, so
        // each notification gets a new id and does not replace an earlier one. For example, a
        // stored value of 4 posts with id 5 and then stores 5.
        int lastNotificationId = ThemeUtils.getInt("accLimitNotifyLastId") + 1;
        notificationManager.notify(lastNotificationId, notificationBuilder.build());
        ThemeUtils.putInt("accLimitNotifyLastId", lastNotificationId);
    }

    /**
     * Same flow as the account limit alert, on the card block channel. The tag name is the only
     * argument to the stored tagBlockNotifyText template, and the same id counter is used.
     */
    public static void showTagBlockedNotification(Context context, NfcTag nfcTag) {
        final String notificationChannelId = context.getString(R.string.notification_card_block_channel_id);
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, notificationChannelId);
        notificationBuilder.setSmallIcon(R.mipmap.ic_notification_white_128px);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentTitle(context.getString(R.string.notification_card_blocked_title));
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.j(null);
        final String text = String.format(
                ThemeUtils.getString("tagBlockNotifyText"),
                nfcTag.getName()
        );
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        notificationBuilder.setContentText(text);
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        } else {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(notificationChannelId);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(
                        notificationChannelId,
                        context.getString(R.string.notification_card_block_channel_title),
                        NotificationManager.IMPORTANCE_HIGH
                );
                notificationChannel.setDescription(context.getString(R.string.notification_card_block_channel_desc));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    notificationChannel.setAllowBubbles(true);
                }
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationBuilder.setChannelId(notificationChannelId);
        }
        int lastNotificationId = ThemeUtils.getInt("accLimitNotifyLastId") + 1;
        notificationManager.notify(lastNotificationId, notificationBuilder.build());
        ThemeUtils.putInt("accLimitNotifyLastId", lastNotificationId);
    }

    /**
     * Success needs both no error and a non-null response. A null response with no error logs the
     * error message but reports nothing.
     */
    private void onAccountsLoaded(Context context, List response, ApiError apiError) {
        String message;
        if (apiError == null && response != null) {
            List<Account> accountList = Account.fromRawList(response);
            // Accounts are sorted before saving, and limits are checked only after the save, on a
            // successful load.
            Collections.sort(accountList);
            AccountRepository.saveAccounts(accountList);
            checkAccountLimits(context);
            message = "background load: accounts processed";
        } else {
            if (apiError != null) {
                AuditEvent.logException(apiError);
                ViewUtils.reportError(apiError);
            }
            message = "background load: accounts error";
        }
        AuditEvent.log("log", message);
    }

    /**
     * Raw tags that NfcTag.fromRaw turns into null are dropped. The remaining tags are sorted and
     * given to the box store before blocked tags are checked.
     */
    private void onTagsLoaded(Context context, List<TagRaw> response, ApiError apiError) {
        String message;
        if (apiError == null && response != null) {
            List<NfcTag> tagList = new ArrayList<>();
            for (TagRaw rawTag : response) {
                NfcTag nfcTag = NfcTag.fromRaw(rawTag);
                if (nfcTag != null) {
                    tagList.add(nfcTag);
                }
            }
            Collections.sort(tagList);
            App.getBoxStore().L0(() -> {
                App.getBoxStore().f(NfcTag.class).y();
                App.getBoxStore().f(NfcTag.class).q(tagList);
            });
            // Blocked-tag notifications are checked only on success, after the stored tags have
            // been updated from the response.
            notifyBlockedTags(context);
            message = "background load: tag processed";
        } else {
            if (apiError != null) {
                AuditEvent.logException(apiError);
                ViewUtils.reportError(apiError);
            }
            message = "background load: tags error";
        }
        AuditEvent.log("log", message);
    }

    /**
     * Starts the four requests in this order. Each one reports its own success or error through
     * its callback and its own log line.
     */
    private void loadInBackground(Context context) {
        loadAccounts(context);
        loadInstantTag();
        loadTags(context);
        checkTickets(context);
        AuditEvent.log("log", "background load: finish");
    }

    private void loadAccounts(Context context) {
        ApiClient.QrCallback<List> callback = (response, apiError) -> onAccountsLoaded(context, response, apiError);
        ApiClient.getInstance().getAccounts(callback);
    }

    /**
     * Runs only when a default tag exists. The HCE service is started only when the response holds
     * a non-empty QR string.
     */
    private void loadInstantTag() {
        final NfcTag defaultTag = getDefaultTag();
        if (defaultTag == null) {
            return;
        }
        final ApiClient.QrCallback<QrResponse> callback = (response, apiError) -> {
            String message;
            if (apiError == null && response != null && !TextUtils.isEmpty(response.qr)) {
                enableHceService(response.qr);
                message = "background load: instant tag processed";
            } else {
                if (apiError != null) {
                    AuditEvent.logException(apiError);
                    ViewUtils.reportError(apiError);
                }
                message = "background load instant tag: error";
            }
            AuditEvent.log("log", message);
        };
        ApiClient.getInstance().getInstantTagQr(defaultTag, callback);
    }

    private void loadTags(Context context) {
        final ApiClient.QrCallback<List<TagRaw>> callback = (response, apiError) -> onTagsLoaded(context, response, apiError);
        ApiClient.getInstance().getTags(callback);
    }

    /**
     * Refreshes subscription monitor tiles from the ticket list and may post an expiry alert. The
     * NotificationManager is checked before the request, so without one no tickets are fetched.
     */
    public static void checkTickets(Context context) {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            AuditEvent.log("log", "background load: NM unavailable, exiting");
            return;
        }
        ApiClient.QrCallback<List> callback = (response, apiError) -> {
            String message;
            if (apiError == null && response != null) {
                List<MenuTile> tiles = App.getBoxStore().f(MenuTile.class).h();
                List<SubscriptionStub> stubs = SubscriptionStub.filterFromTickets(response, null);
                for (SubscriptionStub stub : stubs) {
                    for (MenuTile tile : tiles) {
                        // A tile matches a stub only if its action is SUBSCRIPTION_MONITOR and its
                        // id3 equals the ticket id. Each matching tile gets the stub's percent
                        // text and a new percent image, and is saved.
                        if (tile.getActionEnum() != MenuTile.MenuTileAction.SUBSCRIPTION_MONITOR || tile.id3 != stub.ticketId) {
                            continue;
                        }
                        tile.percentDisplay = stub.percentDisplay;
                        tile.setBitmapFromImage(TileUtils.createPercentImage(context, stub.percentValue));
                        App.getBoxStore().f(MenuTile.class).p(tile);
                        // Bit 0x2 of id4 enables expiry alerts for the tile; without it the loop
                        // moves on after the tile update.
                        if ((tile.id4 & 0x2) == 0) {
                            continue;
                        }
                        // flag 0x4 marks that the expiry notification was already shown
                        if ((stub.percentValue == null || stub.percentValue <= 15) && (tile.id4 & 0x4) <= 0) {
                            final String notificationChannelId = context.getString(R.string.notification_ticket_expire_channel_id);
                            String text = context.getString(R.string.notification_ticket_expire_text, stub.name, stub.expiryDate);
                            final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, notificationChannelId);
                            notificationBuilder.setSmallIcon(R.mipmap.ic_notification_white_128px);
                            notificationBuilder.setAutoCancel(true);
                            notificationBuilder.setContentTitle(context.getString(R.string.notification_ticket_expire_title));
                            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                            notificationBuilder.j(null);
                            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
                            notificationBuilder.setContentText(text);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                            } else {
                                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(notificationChannelId);
                                if (notificationChannel == null) {
                                    notificationChannel = new NotificationChannel(
                                            notificationChannelId,
                                            context.getString(R.string.notification_ticket_expire_channel_title),
                                            NotificationManager.IMPORTANCE_HIGH
                                    );
                                    notificationChannel.setDescription(context.getString(R.string.notification_ticket_expire_channel_desc));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        notificationChannel.setAllowBubbles(true);
                                    }
                                    notificationManager.createNotificationChannel(notificationChannel);
                                }
                                notificationBuilder.setChannelId(notificationChannelId);
                            }
                            // Uses the same counter as the account limit and tag alerts, so ids
                            // stay distinct across all three kinds.
                            int lastNotificationId = ThemeUtils.getInt("accLimitNotifyLastId") + 1;
                            notificationManager.notify(lastNotificationId, notificationBuilder.build());
                            ThemeUtils.putInt("accLimitNotifyLastId", lastNotificationId);
                            // Sets the already-shown bit and saves the tile again.
                            tile.id4 |= 4;
                            App.getBoxStore().f(MenuTile.class).p(tile);
                        }
                    }
                }
                message = "background load: tickets processed";
            } else {
                if (apiError != null) {
                    AuditEvent.logException(apiError);
                    ViewUtils.reportError(apiError);
                }
                message = "background load: tickets error";
            }
            AuditEvent.log("log", message);
        };
        ApiClient.getInstance().getTickets(callback);
    }

    /**
     * Schedules an inexact repeating alarm on elapsed real time that wakes the device; the first
     * run comes one hour (3,600,000 ms) after the call and then about every hour. Cancelling works
     * because the PendingIntent is rebuilt with the same component, action and request code 0, so
     * it matches the scheduled one.
     */
    public static void scheduleAlarm(Context context, boolean activate) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        final Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.garratro.billet.clientv2.alarm");
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, ViewUtils.getPendingIntentFlags());
        if (activate) {
            alarmManager.setInexactRepeating(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + 3600000,
                    3600000,
                    pendingIntent);
        } else {
            alarmManager.cancel(pendingIntent);
        }
        ViewUtils.log("----- ALARM RECEIVER STATE: " + activate);
    }

    /**
     * Passes the server URL (twice), token, stored login, password, API base URL and package name
     * to the HCE controller.
     */
    public static void configureHceService(Context context) {
        final NfcHceController controller = NfcHceFactory.getController(context);
        controller.configure(
                AppSettings.getInstance().getServerUrl(),
                AppSettings.getInstance().getServerUrl(),
                App.getToken(),
                ThemeUtils.getString("loginClean"),
                ThemeUtils.getInstance().getPassword(),
                ApiClient.getInstance().getBaseUrl(),
                "com.saptco.android.afc");
        final SettingsLogo settingsLogo = AppSettings.getInstance().getLogo();
        Bitmap logoBitmap = null;
        // setLogo is called only when a logo is configured. A BitmapDrawable gives its bitmap
        // directly, and a VectorDrawable is drawn onto an ARGB_8888 bitmap of its intrinsic size.
        // Any other drawable type leads to setLogo(null).
        if (settingsLogo != null) {
            final Drawable drawable = settingsLogo.getDrawable(context);
            if (drawable instanceof BitmapDrawable) {
                logoBitmap = ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof VectorDrawable) {
                logoBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(logoBitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
            controller.setLogo(logoBitmap);
        }
    }

    /**
     * A non-null tag installs its id, account name, formatted balance, number and name, using
     * empty strings when the tag has no account, and enables HCE. A null tag clears the tag fields
     * and QR data and disables HCE.
     */
    public static void setHceTag(NfcTag nfcTag) {
        final NfcHceController controller = NfcHceFactory.getController(App.getContext());
        boolean status;
        if (nfcTag != null) {
            final Account tagAccount = nfcTag.getAccount();
            controller.setTag(
                    nfcTag.getId(),
                    tagAccount == null ? "" : tagAccount.getName(),
                    tagAccount == null ? "" : tagAccount.formatBalance(),
                    nfcTag.getNumber(),
                    nfcTag.getName());
            status = true;
        } else {
            controller.setTag(null, "", "", "", "");
            controller.setQrData(null);
            status = false;
        }
        controller.setHceEnabled(status);
    }

    /**
     * Resets the controller before applying the enabled state; does nothing if the factory returns
     * null.
     */
    public static void enableNfcService(boolean activate) {
        final NfcHceController controller = NfcHceFactory.getController(App.getContext());
        if (controller != null) {
            controller.reset();
            controller.setHceEnabled(activate);
        }
    }

    /**
     * The QR data is set before start, which receives the package name and the HceStateReceiver
     * class name.
     */
    public static void enableHceService(String qr) {
        NfcHceFactory.getController(App.getContext())
                .setQrData(qr)
                .start("com.saptco.android.afc", HceStateReceiver.class.getName());
    }

    /**
     * Turns NFC on and stores the QR but leaves HCE disabled.
     */
    public static void enableHceWithData(String qr) {
        final NfcHceController controller = NfcHceFactory.getController(App.getContext());
        controller.setNfcEnabled(true);
        controller.setQrData(qr);
        controller.setHceEnabled(false);
    }

    public static void setPaymentEnabled(boolean enabled) {
        NfcHceFactory.getController(App.getContext()).setPaymentEnabled(enabled);
    }

    /**
     * Returns the QR held before the swap, then turns NFC off, HCE on and installs the new QR.
     */
    public static String replaceHceData(String qr) {
        final NfcHceController controller = NfcHceFactory.getController(App.getContext());
        String oldCode = controller.getQrData();
        controller.setNfcEnabled(false);
        controller.setHceEnabled(true);
        controller.setQrData(qr);
        return oldCode;
    }

    public static void setNfcEnabled(boolean enabled) {
        final NfcHceController controller = NfcHceFactory.getController(App.getContext());
        controller.setNfcEnabled(enabled);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ViewUtils.log("----- ALARM RECEIVER: ON RECEIVE");
        // Only the alarm action set in scheduleAlarm starts a load.
        if (!"com.garratro.billet.clientv2.alarm".equals(intent.getAction())) {
            AuditEvent.log("log", "background load: invalid intent action, not started");
            return;
        }
        AuditEvent.log("log", "background load: start");
        final String clean = ThemeUtils.getString("loginClean");
        String pass = "";
        // Any exception while reading the password leaves it empty, which then ends the run as not
        // logged in.
        try {
            pass = ThemeUtils.getInstance().getPassword();
        } catch (Exception e) {
            // do nothing
        }
        if (TextUtils.isEmpty(pass) || TextUtils.isEmpty(clean)) {
            AuditEvent.log("log", "background load: not logged in, exiting");
            return;
        }
        final Runnable runnable = () -> loadInBackground(context);
        // The callback ignores its error argument and decides by the token alone. A non-empty
        // token starts loadInBackground on a new thread. A lost app context or an empty token only
        // logs a message.
        ApiClient.ErrorCallback callback = error -> {
            String message;
            if (App.getContext() == null) {
                message = "background load: app context lost, exiting";
            } else if (!TextUtils.isEmpty(App.getToken())) {
                new Thread(runnable).start();
                return;
            } else {
                message = "background load: token not received, exiting";
            }
            AuditEvent.log("log", message);
        };
        ApiClient.getInstance().login(clean, pass, callback);
    }
}
