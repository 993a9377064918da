/*
 * Configures one home-screen widget: the user picks an action and, for it, an account or a tag.
 * The choice is stored in shared preferences under keys built from the widget id. WidgetProvider
 * and ActivityScanQr reuse the static preference reader and login check defined here. The activity
 * result starts as cancelled and becomes OK with the widget id only after a valid save, which also
 * redraws the widget.
 */
package com.garratro.billet.clientv2.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;

import com.garratro.billet.clientv2.AccountRepository;
import com.garratro.billet.clientv2.control.SpinnerAccount;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.clientv2.qd.NfcStateChecker;
import com.garratro.billet.commonlib.App;
import com.garratro.billet.commonlib.control.AbstractSpinner;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.v3.ThemeUtils;
import com.saptco.android.afc.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityWidgetConfig
    extends Activity
    implements View.OnClickListener {

    /**
     * Stays INVALID_APPWIDGET_ID when the intent carries no id, and preferences are then saved
     * under that value.
     */
    private int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    private MessageBar messageBar;
    private SpinnerString typeSpinner;
    private SpinnerAccount accountSpinner;
    private SpinnerNfcTag tagSpinner;

    private final AbstractSpinner.OnSelectListener<String> typeSelectListener = this::onTypeSelected;


    /**
     * Keys are "WC_" + widget id + key, so widget 7's tag is stored under "WC_7Tag". Returns null
     * when nothing was saved.
     */
    public static String getSavedPref(Context context, String key, int widgetId) {
        SharedPreferences prefs = context.getSharedPreferences("com.saptco.android.afc.prefs", 0);
        return prefs.getString("WC_" + widgetId + key, null);
    }

    /**
     * Logged in means both the "loginClean" pref and the session token are non-empty. An exception
     * while reading the session is logged and counts as logged out.
     */
    static boolean isLoggedIn() {
        String loginClean = ThemeUtils.getPref("loginClean");
        String token = null;
        try {
            token = ThemeUtils.getSession().getToken();
        } catch (Exception e) {
            AuditEvent.logException(e);
        }
        return (!TextUtils.isEmpty(loginClean) && !TextUtils.isEmpty(token));
    }

    /**
     * Runs on every type selection and once directly at the end of onCreate.
     */
    private void onTypeSelected(String key) {
        WidgetAction action = WidgetAction.fromKey(this, key);
        // The account spinner is enabled only for BALANCE, and the tag spinner only for the two
        // payment actions.
        accountSpinner.setEnabled(action == WidgetAction.BALANCE);
        tagSpinner.setEnabled(action == WidgetAction.PAY_NFC || action == WidgetAction.SCAN_QR);

        List<NfcTag> tags = App.getBoxStore().f(NfcTag.class).h();
        List<NfcTag> showTags = new ArrayList<>();
        // PAY_NFC lists only NFC tags and SCAN_QR lists QR and NFC tags; any other action leaves
        // the tag list empty.
        if (action == WidgetAction.PAY_NFC) {
            for (NfcTag tag : tags) {
                if (tag.isNfc()) {
                    showTags.add(tag);
                }
            }
        } else if (action == WidgetAction.SCAN_QR) {
            for (NfcTag tag : tags) {
                if (tag.isQr() || tag.isNfc()) {
                    showTags.add(tag);
                }
            }
        }
        tagSpinner.setItems(showTags);
        // The tag saved earlier for this widget is reselected if the box store still returns it.
        String selectedTag = getSavedPref(this, "Tag", widgetId);
        if (!TextUtils.isEmpty(selectedTag) && selectedTag != null) {
            NfcTag tag = App.getBoxStore().f(NfcTag.class).e(Long.parseLong(selectedTag));
            if (tag != null) {
                tagSpinner.select(tag);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.setDefaultNightMode(ThemeUtils.getNightMode());
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_widget_config);

        // Set first, so leaving the screen any way other than a successful save reports
        // cancellation for the widget.
        setResult(RESULT_CANCELED);

        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            widgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        messageBar = findViewById(R.id.common_msg_error);

        accountSpinner = findViewById(R.id.a_widget_config_account);
        accountSpinner.setItems(AccountRepository.getAll());
        // The previously saved account is preselected when it still exists.
        String selectedAccountId = getSavedPref(this, "Account", widgetId);
        if (!TextUtils.isEmpty(selectedAccountId) && selectedAccountId != null) {
            Account account = AccountRepository.getById(Long.parseLong(selectedAccountId));
            if (account != null) {
                accountSpinner.select(account);
            }
        }

        tagSpinner = findViewById(R.id.a_widget_config_card);

        LinearLayout llBtn = findViewById(R.id.a_widget_config_container_btn);
        CommonButtonLightAccent btnCancel = llBtn.findViewById(R.id.a_widget_config_btn_cancel);
        btnCancel.setOnClickListener(this);
        CommonButtonLight btnSave = llBtn.findViewById(R.id.a_widget_config_btn_save);
        btnSave.setOnClickListener(this);

        typeSpinner = findViewById(R.id.a_widget_config_type);
        if (isLoggedIn()) {
            List<String> actions = WidgetAction.getLabels(this);
            // Without NFC the PAY_NFC label is removed, so that action cannot be picked.
            if (!NfcStateChecker.isNfcAvailable(this)) {
                actions.remove(WidgetAction.PAY_NFC.getLabel(this));
            }
            typeSpinner.setItems(actions);
            // The saved action is an enum name; a value that no longer names a constant is
            // ignored.
            String selectedAction = getSavedPref(this, "Action", widgetId);
            if (!TextUtils.isEmpty(selectedAction)) {
                WidgetAction action = null;
                try {
                    action = WidgetAction.valueOf(selectedAction);
                } catch (Exception e) {
                    // do nothing;
                }
                if (action != null) {
                    typeSpinner.select(action.getLabel(this));
                }
            }
            // Attached after the initial select, which is why onTypeSelected is invoked explicitly
            // below.
            typeSpinner.setOnSelectListener(typeSelectListener);
        } else {
            // When logged out, only the CHOOSE label is offered, the error's action closes the
            // screen and the save button is hidden.
            typeSpinner.setItems(Collections.singletonList(WidgetAction.CHOOSE.getLabel(this)));
            messageBar.setTextStickyResWithAction(R.string.err_widget_login, this::finish);
            btnSave.setVisibility(View.GONE);
        }
        // Brings the spinners' enabled state and tag list in line with the initial selection, in
        // both branches.
        typeSelectListener.onSelect(typeSpinner.getItem());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Cancel finishes with the cancelled result set in onCreate.
        if (v.getId() == R.id.a_widget_config_btn_cancel) {
            finish();
            return;
        }

        String key = null;
        String value = null;

        WidgetAction action = WidgetAction.fromKey(this, typeSpinner.getItem());
        // An unmatched label is treated as CHOOSE, which only shows a hint.
        if (action == null) {
            action = WidgetAction.CHOOSE;
        }
        switch (action) {
            case CHOOSE:
                messageBar.setText(R.string.err_widget_choose_action);
                return;
            case BALANCE:
                Account account = accountSpinner.getItem();
                if (account == null) {
                    messageBar.setText(R.string.err_widget_choose_account);
                    return;
                }
                // For example, account 42 on widget 7 is saved as "WC_7Account" = "42", followed
                // by "WC_7Action" = "BALANCE".
                value = "" + account.getId();
                key = "Account";
                break;
            case PAY_NFC:
            case SCAN_QR:
                NfcTag tag = tagSpinner.getItem();
                if (tag == null) {
                    messageBar.setText(R.string.err_widget_choose_card);
                    return;
                }
                value = "" + tag.getId();
                key = "Tag";
                break;
            default:
                messageBar.setText("Unknown widget action: " + action.name());
                return;
        }
        // Saved before updateWidget, which reads these same preferences. apply updates the
        // in-memory values at once, so the redraw sees them.
        savePref(key, value);
        savePref("Action", action.name());

        // Update choosen
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        WidgetProvider.updateWidget(this, manager, widgetId);

        // The widget id is returned with RESULT_OK so the host keeps the new widget.
        Intent result = new Intent();
        result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Writes under the same key scheme that getSavedPref reads.
     */
    private void savePref(String key, String value) {
        getSharedPreferences("com.saptco.android.afc.prefs", 0)
            .edit()
            .putString("WC_" + widgetId + key, value)
            .apply();
    }
}
