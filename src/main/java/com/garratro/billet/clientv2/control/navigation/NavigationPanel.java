/*
 * Builds a vertical navigation drawer in code. The header holds a logo, an optional user name, a
 * title, and an app-name row with an error badge and a refresh button. Below it sits one
 * NavigationItemView for each name passed to populate. Item taps come back through onItemSelected,
 * which highlights non-action items, records them on a bounded selection stack and forwards the
 * choice to a single NavigationListener through notifyItemSelected. restoreSelection walks that
 * stack back one step, so a back action can re-show the previous screen with restored set to true.
 * populate must run before selectFirst, and until setListener is called, taps are dropped.
 */
package com.garratro.billet.clientv2.control.navigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.garratro.billet.commonlib.data.dto.UserProfile;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.garratro.billet.commonlib.v3.ThemeUtils;
import com.saptco.android.afc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements NavigationItemListener so that every item built in createItem can report taps and
 * share requests back to this panel.
 */
public class NavigationPanel extends LinearLayout implements NavigationItemView.NavigationItemListener {

    /**
     * Callbacks for the host screen. Each Toggled method gets restored as false when the user
     * picked the item, and as true when restoreSelection re-selects it after stepping back.
     */
    public interface NavigationListener {
        void onUpcomingEventsToggled(boolean restored);
        void onShopToggled(boolean restored);
        void onEventTicketsToggled(boolean restored);
        void onTicketSearchToggled(boolean restored);
        void onBusTicketSearchToggled(boolean restored);
        void onStoreFareToggled(boolean restored);
        void onEventsToggled(boolean restored);
        void onPassengerProfilesToggled(boolean restored);
        void onActiveTicketsToggled(boolean restored);
        void onSettingsToggled(boolean restored);
        void onFeedbackRequested();
        void onTicketsHistoryToggled(boolean restored);
        void onSavedSearchesToggled(boolean restored);
        void onCardsAllToggled(boolean restored);
        void onAccountsToggled(boolean restored);
        void onRoutesMapToggled(boolean restored);
        void onRoutesMapTrackToggled(boolean restored);
        void onTilesToggled(boolean restored);
        void onDashboardToggled(boolean restored);
        void onReportsToggled(boolean restored);
        void onDirectoriesToggled(boolean restored);
        void onDebugToggled(boolean restored);
        void onLogoutToggled(boolean restored);
        /**
         * Share callbacks receive the ticket id passed in by the item, which may be null.
         */
        void onInstagramShare(@Nullable String ticketID);
        void onTwitterShare(@Nullable String ticketID);
        void onWhatsAppShare(@Nullable String ticketID);
        void onTelegramShare(@Nullable String ticketID);
        void onFacebookShare(@Nullable String ticketID);
        /**
         * Sent after every forwarded user selection, action items included, but not after
         * restoreSelection.
         */
        void onTick();
    }

    private final ImageView topLogo;
    private final TextViewPrimaryDark appNameView;
    private final ImageView errorIcon;
    private final ImageButtonAccent refreshButton;
    private final TextViewPrimaryDark nameView;
    private final TextViewPrimaryDark titleView;
    /**
     * Items in the order given to populate; findItem and hasItem scan it linearly and act on the
     * first match.
     */
    private final List<NavigationItemView> items;
    /**
     * History of selected non-action items, with the highlighted one on top; it is created with a
     * limit of 4, and restoreSelection needs at least two entries to step back.
     */
    private final com.garratro.billet.commonlib.utils.LimitedStack<NavigationItemView> selectionStack;
    /**
     * Translucent highlight painted behind the selected item. It is computed once in the
     * constructor, so a later theme or primary-color change is not picked up by an existing panel.
     */
    private final int tintColor;
    private final int buttonSize;
    private final int margin;
    private final int iconMargin;
    private final int iconPadding;
    /**
     * Top margin given to titleView while the user name is shown directly above it.
     */
    private final int tinyMargin;
    private NavigationListener listener;

    public NavigationPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NavigationPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.setFitsSystemWindows(true);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.START | Gravity.TOP);
        int tintColor;
        // The layout editor preview does not read the theme or app settings here, so plain gray is
        // used there.
        if (this.isInEditMode()) {
            tintColor = Color.GRAY;
        } else {
            boolean darkTheme = ThemeUtils.isDarkTheme(context);
            // In the dark theme this is white at alpha 50 of 255; in the light theme it is the
            // primary color's RGB at alpha 33. For example, a light-theme primary of 0xFF1976D2
            // gives 0x211976D2, since 33 is 0x21.
            tintColor = Color.argb(
                    darkTheme ? 50 : 33,
                    darkTheme ? Color.red(Color.WHITE) : Color.red(AppSettings.getInstance().getPrimaryColor()),
                    darkTheme ? Color.green(Color.WHITE) : Color.green(AppSettings.getInstance().getPrimaryColor()),
                    darkTheme ? Color.blue(Color.WHITE) : Color.blue(AppSettings.getInstance().getPrimaryColor())
            );
        }
        // Sizes are converted from dp once and kept in fields, so the constructor and
        // setUserProfile use the same pixel values.
        int buttonSize = ViewUtils.dpToPx(context, 40);
        int margin = ViewUtils.dpToPx(context, 16);
        int iconMargin = ViewUtils.dpToPx(context, 12);
        int iconPadding = ViewUtils.dpToPx(context, 8);
        this.buttonSize = buttonSize;
        this.tinyMargin = ViewUtils.dpToPx(context, 4);
        this.margin = margin;
        this.iconMargin = iconMargin;
        this.iconPadding = iconPadding;
        this.tintColor = tintColor;
        LayoutParams logoParams = new LayoutParams(
                ViewUtils.dpToPx(context, 160),
                ViewUtils.dpToPx(context, 80));
        // Each header row uses a 16dp margin at the sides and top and none at the bottom, so
        // vertical spacing comes from the next row's top margin.
        logoParams.setMargins(margin, margin, margin, 0);

        this.topLogo = new ImageView(context);
        this.topLogo.setLayoutParams(logoParams);
        this.topLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.addView(topLogo);

        LayoutParams nameParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        nameParams.setMargins(margin, margin, margin, 0);

        this.nameView = new TextViewPrimaryDark(context);
        this.nameView.setLayoutParams(nameParams);
        this.nameView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        this.nameView.setMaxLines(1);
        // Stays hidden until setUserProfile receives both a first and a last name.
        this.nameView.setVisibility(GONE);
        this.addView(nameView);

        LayoutParams titleParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(margin, margin, margin, 0);

        this.titleView = new TextViewPrimaryDark(context);
        this.titleView.setLayoutParams(titleParams);
        this.titleView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        this.titleView.setMaxLines(1);
        // Forced left-to-right, so the title's parsed text keeps its direction in right-to-left
        // locales.
        this.titleView.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        this.addView(titleView);

        LayoutParams headerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        headerParams.setMargins(margin, margin, margin, 0);

        RelativeLayout headerLayout = new RelativeLayout(context);
        headerLayout.setLayoutParams(headerParams);

        RelativeLayout.LayoutParams appNameParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        appNameParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        appNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
        appNameParams.setMargins(0, 0, 0, 0);
        this.appNameView = new TextViewPrimaryDark(context);
        // Local view id, referenced by the error icon's relative rules below
        this.appNameView.setId(1);
        this.appNameView.setLayoutParams(appNameParams);
        this.appNameView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        this.appNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        this.appNameView.setMaxLines(2);
        headerLayout.addView(appNameView);

        // The badge is 16dp wide and 12dp tall (margin by iconMargin). It is aligned to the app
        // name's top and end edges and then pushed 12dp down by the top margin.
        RelativeLayout.LayoutParams errorIconParams = new RelativeLayout.LayoutParams(
                margin,
                iconMargin);
        errorIconParams.addRule(RelativeLayout.ALIGN_TOP, 1);
        errorIconParams.addRule(RelativeLayout.ALIGN_END, 1);
        errorIconParams.setMargins(0, iconMargin, 0, 0);

        this.errorIcon = new ImageView(context);
        this.errorIcon.setLayoutParams(errorIconParams);
        this.errorIcon.setImageResource(R.drawable.ic_error_outline_white_32dp);
        this.errorIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.errorIcon.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBackgroundDialog));
        this.errorIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorControlDecorError));
        this.errorIcon.setVisibility(GONE);
        headerLayout.addView(errorIcon);

        RelativeLayout.LayoutParams refreshIconParams = new RelativeLayout.LayoutParams(
                buttonSize,
                buttonSize);
        refreshIconParams.setMargins(margin, 0, 0, 0);
        // Pinned to the header's end and centred vertically, opposite the app name at the start.
        refreshIconParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        refreshIconParams.addRule(RelativeLayout.CENTER_VERTICAL);

        this.refreshButton = new ImageButtonAccent(context);
        this.refreshButton.setLayoutParams(refreshIconParams);
        this.refreshButton.setImageResource(R.drawable.ic_refresh_black_24dp);
        this.refreshButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        this.refreshButton.setVisibility(GONE);
        headerLayout.addView(refreshButton);
        this.addView(headerLayout);
        // Both collections start empty; populate fills items and resets the stack.
        this.items = new ArrayList<>();
        this.selectionStack = new com.garratro.billet.commonlib.utils.LimitedStack<>(4);
    }

    /**
     * Returns the first item of the given type, or null when populate created none. select relies
     * on onItemSelected ignoring that null.
     */
    private NavigationItemView findItem(NavigationItemType type) {
        for(NavigationItemView nv : this.items) {
            if (type == nv.getType()) {
                return nv;
            }
        }
        return null;
    }

    /**
     * Turns one name from populate into an item. NavigationItemType.valueOf throws
     * IllegalArgumentException unless the name matches a constant exactly, including case and with
     * no surrounding spaces.
     */
    private NavigationItemView createItem(String name, boolean isFirst) {
        NavigationItemType type = NavigationItemType.valueOf(name);
        LayoutParams itemParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Only the first item gets a 32dp top margin, which separates the list from the header.
        if (isFirst) {
            itemParams.topMargin = ViewUtils.dpToPx(getContext(), 32);
        }
        NavigationItemView itemView = new NavigationItemView(getContext());
        itemView.setLayoutParams(itemParams);
        // The panel is handed to the item as its listener, which is how taps reach onItemSelected
        // and onShareRequested.
        itemView.bind(type, this);
        return itemView;
    }

    /**
     * Maps an item type to its listener callback. listener must be non-null here, which
     * onItemSelected and restoreSelection both check before calling. A type with no case throws
     * IllegalArgumentException.
     */
    private void notifyItemSelected(NavigationItemView item, boolean restored) {
        switch (item.getType()) {
            case CARDS_ALL: { listener.onCardsAllToggled(restored); break; }
            case ACCOUNTS: { listener.onAccountsToggled(restored); break; }
            case ROUTES_MAP: { listener.onRoutesMapToggled(restored); break; }
            case STORE_FARE: { listener.onStoreFareToggled(restored); break; }
            case EVENTS: { listener.onEventsToggled(restored); break; }
            case TICKET_SEARCH: { listener.onTicketSearchToggled(restored); break; }
            case TICKETS_ACTIVE: { listener.onActiveTicketsToggled(restored); break; }
            case SAVED_SEARCHES: { listener.onSavedSearchesToggled(restored); break; }
            case TICKETS_HISTORY: { listener.onTicketsHistoryToggled(restored); break; }
            case PASSENGER_PROFILES: { listener.onPassengerProfilesToggled(restored); break; }
            case REPORTS: { listener.onReportsToggled(restored); break; }
            case DASHBOARD: { listener.onDashboardToggled (restored); break; }
            case DIRECTORIES: { listener.onDirectoriesToggled(restored); break; }
            case FEEDBACK: { listener.onFeedbackRequested(); break; }
            // Logout ignores the restored flag and always reports false.
            case LOGOUT: { listener.onLogoutToggled(false); break; }
            case SETTINGS: { listener.onSettingsToggled(restored); break; }
            case TILES: { listener.onTilesToggled(restored); break; }
            case TICKET_SEARCH_BUS: { listener.onBusTicketSearchToggled(restored); break; }
            case DEBUG: { listener.onDebugToggled(restored); break; }
            case UPCOMING_EVENTS: { listener.onUpcomingEventsToggled(restored); break; }
            case EVENT_TICKETS: { listener.onEventTicketsToggled(restored); break; }
            case SHOP: { listener.onShopToggled(restored); break; }
            case ROUTES_MAP_TRACK: { listener.onRoutesMapTrackToggled(restored); break; }
            default: { throw new IllegalArgumentException("Unknown ItemType: " + item.getType().name()); }
        }
    }

    @Override
    public void onItemSelected(NavigationItemView item) {
        // Taps that arrive before setListener are dropped, as is the null item that select passes
        // for an absent type.
        if (listener != null && item != null) {

            // Picking the type already on top does nothing: no callback and no onTick.
            NavigationItemView top = selectionStack.peek();
            if (top != null && top.getType() == item.getType()) {
                return;
            }

            // Action items are not kept as the current selection
            if (!item.getType().isAction) {
                // The previous selection is cleared before the new item is tinted, so the
                // highlight moves rather than piling up. For example, tapping SETTINGS while
                // EVENTS is on top clears EVENTS, then tints and pushes SETTINGS. An item whose
                // isAction is true leaves the highlight and stack as they are but is still
                // forwarded.
                if (top != null) {
                    top.setBackgroundColor(Color.TRANSPARENT);
                }
                item.setBackgroundColor(tintColor);
                selectionStack.push(item);
            }
            // Every accepted tap is forwarded with restored set to false, and onTick follows it.
            notifyItemSelected(item, false);
            listener.onTick();
        }
    }

    @Override
    public void onShareRequested(SocialNetwork network, String ticketID) {
        switch (network) {
            case Twitter: { listener.onTwitterShare(ticketID); break; }
            case WhatsApp: { listener.onWhatsAppShare(ticketID); break; }
            case Facebook: { listener.onFacebookShare(ticketID); break; }
            case Instagram: { listener.onInstagramShare(ticketID); break; }
            case Telegram: { listener.onTelegramShare(ticketID); break; }
            default: { throw new IllegalArgumentException("Unknown " + SocialNetwork.class.getSimpleName() + " enum: " + network.name()); }
        }
    }

    /**
     * Steps back one selection for back navigation. It returns false and changes nothing when
     * fewer than two selections are stored or no listener is set. For example, with EVENTS then
     * SHOP on the stack, it pops SHOP, clears its tint, re-tints EVENTS and calls
     * onEventsToggled(true). No onTick is sent.
     */
    public boolean restoreSelection() {
        int size = selectionStack.size();
        if (size < 2 || listener == null) {
            return false;
        }

        // Drop the current selection and highlight the previous one again
        selectionStack.pop().setBackgroundColor(Color.TRANSPARENT);
        selectionStack.peek().setBackgroundColor(tintColor);

        NavigationItemView item = selectionStack.peek();
        notifyItemSelected(item, true);
        return true;
    }

    /**
     * Linear scan over the populated items; it returns false before populate has run.
     */
    public boolean hasItem(NavigationItemType type) {
        for(NavigationItemView nv : this.items) {
            if (nv.getType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the same answer as hasItem(NavigationItemType.ROUTES_MAP).
     */
    public boolean hasRoutesMap() {
        for(int i = 0; i < items.size(); ++i) {
            if (items.get(i).getType() == NavigationItemType.ROUTES_MAP) {
                return true;
            }
        }
        return false;
    }

    public ImageView getTopLogo() {
        return this.topLogo;
    }

    /**
     * Before populate the list is empty, and get(0) throws IndexOutOfBoundsException.
     */
    public void selectFirst() {
        this.onItemSelected(items.get(0));
    }

    /**
     * A type missing from the list leads to null, which onItemSelected ignores without any
     * callback.
     */
    public void select(NavigationItemType type) {
        this.onItemSelected(findItem(type));
    }

    /**
     * Rebuilds the header text and the item list from a comma-separated list of NavigationItemType
     * names. For example, "EVENTS,SHOP,SETTINGS" yields three items in that order, and EVENTS gets
     * the extra top margin.
     */
    public void populate(String itemNames) {
        AppSettings.getInstance().loadLogo(this.topLogo, AppSettings.getInstance().getLogo());
        CharSequence parsed = ViewUtils.parseText(getContext(), ThemeUtils.getString("loginClean"));
        titleView.setText(parsed);
        // The app name falls back from the name localized for the app_lang string, to the plain
        // app name, then to the app title, taking the first that is non-null.
        String appNameLocalized = AppSettings.getInstance().getLocalizedAppName(getContext().getString(R.string.app_lang));
        if (appNameLocalized == null) {
            appNameLocalized =AppSettings.getInstance().getAppName();
        }
        if (appNameLocalized == null) {
            appNameLocalized =AppSettings.getInstance().getAppTitle();
        }
        appNameView.setText(appNameLocalized);

        // Old item views are removed from the layout before the list is cleared; the header views
        // added in the constructor stay in place.
        for(NavigationItemView nv : this.items) {
            if(this.indexOfChild(nv) > -1) {
                this.removeView(nv);
            }
        }
        this.items.clear();
        // The stack is cleared as well, since otherwise it would keep views that have just been
        // detached.
        this.selectionStack.clear();

        // An empty string splits into one empty name, which valueOf rejects. A bad name throws
        // partway through, and the items already added for this call stay in place.
        String[] apps = itemNames.split(",");
        for(String name : apps) {
            // items.size() == 0 marks the first item of this run, because items was just cleared.
            NavigationItemView itemView = this.createItem(name, items.size() == 0);
            this.addView(itemView);
            this.items.add(itemView);
        }
    }

    /**
     * Updates the app-name row. A null headerText keeps the current name, and a null headerState
     * hides both the error badge and the refresh button.
     */
    public void bindHeader(String headerText, HeaderState headerState) {
        if (appNameView == null || refreshButton == null) {
            return;
        }
        if (headerText != null) {
            appNameView.setText(headerText);
        }

        if (headerState == null) {
            errorIcon.setVisibility(GONE);
            refreshButton.setVisibility(GONE);
        } else {
            errorIcon.setVisibility(headerState.showError ? VISIBLE : GONE);
            // When a state is given, the refresh button is always shown, but it is enabled only if
            // refreshEnabled is set; the error badge follows showError.
            refreshButton.setVisibility(VISIBLE);
            refreshButton.setEnabled(headerState.refreshEnabled);
            if (headerState.refreshAction == null) {
                refreshButton.setOnClickListener(null);
            } else {
                // The click handler reads headerState.refreshAction when the click happens, not at
                // bind time.
                refreshButton.setOnClickListener(view -> headerState.refreshAction.run());
            }
        }
    }

    /**
     * The listener can be replaced at any time; setting it to null stops item taps from being
     * forwarded and makes restoreSelection return false.
     */
    public void setListener(NavigationListener listener) {
        this.listener = listener;
    }

    /**
     * The full name is shown above the title only when both first and last name are non-empty. The
     * title then sits 4dp below the name at 16sp; otherwise it returns to the 16dp margin at 20sp.
     */
    public void setUserProfile(UserProfile profile) {
        LayoutParams lparams = (LayoutParams) titleView.getLayoutParams();
        if (profile != null && !TextUtils.isEmpty(profile.firstName) && !TextUtils.isEmpty(profile.lastName)) {
            nameView.setText(profile.firstName + " " + profile.lastName);
            nameView.setVisibility(VISIBLE);
            // The same layout params object is changed in place and set again so the view requests
            // a new layout.
            lparams.topMargin = tinyMargin;
            titleView.setLayoutParams(lparams);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            nameView.setVisibility(GONE);
            lparams.topMargin = margin;
            titleView.setLayoutParams(lparams);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }
}
