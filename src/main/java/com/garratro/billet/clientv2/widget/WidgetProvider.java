/*
 * Draws each configured widget from the preferences written by ActivityWidgetConfig. updateWidget
 * picks the background and text color from the theme, then acts on the saved action. BALANCE shows
 * an account's name and balance. The payment actions show a tag's name and its account's balance,
 * and a tap opens the NFC or QR payment screen with the tag id. onUpdate calls it for each id, and
 * the configuration screen calls it after a save.
 */
package com.garratro.billet.clientv2.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.garratro.billet.clientv2.AccountRepository;
import com.garratro.billet.commonlib.App;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.utils.AmountFormatter;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.garratro.billet.commonlib.v3.CurrencyInfo;
import com.garratro.billet.commonlib.v3.ThemeUtils;
import com.saptco.android.afc.R;

public class WidgetProvider
    extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] widgetIds) {
        for(int widgetId : widgetIds) {
            updateWidget(context, manager, widgetId);
        }
    }

    /**
     * Leaves the balance text untouched when the account is missing. The amount is formatted with
     * the decimals of the account's currency.
     */
    private static void bindBalance(RemoteViews views, long accountId) {
        Account account = AccountRepository.getById(accountId);
        if (account != null) {
            CurrencyInfo currencyInfo = CurrencyInfo.forCurrency(account.getCurrency());
            views.setTextViewText(R.id.widget_balance, AmountFormatter.format(account.getBalance(), currencyInfo.getDecimals()));
        }
    }

    static void updateWidget(Context context, AppWidgetManager manager, int widgetId) {
        boolean isDark = ThemeUtils.isDarkTheme(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget);
        int textColor;
        if (isDark) {
            views.setInt(R.id.widget_content, "setBackgroundResource", R.drawable.bg_widget_dark);
            textColor = 0xffffffff;
        } else {
            views.setInt(R.id.widget_content, "setBackgroundResource", R.drawable.bg_widget);
            textColor = 0xff000000;
        }
        views.setTextColor(R.id.widget_balance, textColor);
        views.setTextColor(R.id.widget_account, textColor);

        // valueOf throws for a missing or unknown name. That leaves action null, and the method
        // returns before updateAppWidget, so nothing is pushed for an unconfigured widget.
        String actionName = ActivityWidgetConfig.getSavedPref(context, "Action", widgetId);
        WidgetAction action = null;
        try {
            action = WidgetAction.valueOf(actionName);
        } catch (Exception e) {
            // do nothing
        }
        if (action == null) {
            return;
        }

        // CHOOSE matches no case and is pushed with only the theme colors.
        switch (action) {
        case BALANCE:
            // Balance widgets get no tap action.
            views.setImageViewResource(R.id.widget_image,
                isDark ? R.mipmap.img_coins_white : R.mipmap.img_coins_black);
            String accountId = ActivityWidgetConfig.getSavedPref(context, "Account", widgetId);
            if (!TextUtils.isEmpty(accountId) && accountId != null) {
                Account account = AccountRepository.getById(Long.parseLong(accountId));
                if (account != null) {
                    views.setTextViewText(R.id.widget_account, account.getName());
                    bindBalance(views, account.getId());
                }
            }
            break;
        case PAY_NFC:
        case SCAN_QR:
            String tagId = ActivityWidgetConfig.getSavedPref(context, "Tag", widgetId);
            NfcTag tag = null;
            // When the saved tag no longer exists, the name and balance stay unset, but the tap
            // still opens the payment screen without a tag id.
            if (!TextUtils.isEmpty(tagId) && tagId != null) {
                tag = App.getBoxStore().f(NfcTag.class).e(Long.parseLong(tagId));
                if (tag != null) {
                    views.setTextViewText(R.id.widget_account, tag.getDisplayName());
                    bindBalance(views, tag.getAccountId());
                }
            }
            Intent intent;
            if (action == WidgetAction.PAY_NFC) {
                views.setImageViewResource(R.id.widget_image,
                    isDark ? R.mipmap.img_card_white : R.mipmap.img_card_black);
                intent = new Intent(context, ActivityPayNfc.class);
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (tag != null) {
                    intent.putExtra("com.garratro.billet.clientv2.TAG_ID", tag.getId());
                }
            } else {
                views.setImageViewResource(R.id.widget_image,
                    isDark ? R.mipmap.img_qr_white : R.mipmap.img_qr_black);
                intent = new Intent(context, ActivityScanQr.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // ActivityScanQr reads this extra to preselect the tag in its spinner.
                if (tag != null) {
                    intent.putExtra("com.garratro.billet.clientv2.TAG_ID", tag.getId());
                }
            }
            // The widget id is the request code, so each widget keeps its own PendingIntent.
            // FLAG_CANCEL_CURRENT replaces an earlier one so the current extras apply.
            views.setOnClickPendingIntent(R.id.widget_content, PendingIntent.getActivity(context, widgetId, intent, ViewUtils.pendingFlags(PendingIntent.FLAG_CANCEL_CURRENT)));
            break;
        }
        manager.updateAppWidget(widgetId, views);
    }

    /**
     * This and the lifecycle callbacks below only delegate to the superclass.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onDeleted(Context context, int[] widgetIds) {
        super.onDeleted(context, widgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }
}
