/*
 * Stores a menu tile as an ObjectBox entity and also passes it between Android components as a
 * Parcelable. The static helpers reach the store through App.getBoxStore(); saveAll renumbers
 * positions from list order before storing, and update skips tiles whose id is still 0. Identity
 * rests on id: unsaved tiles compare by instance, stored ones by id. MenuTileAction names what a
 * tile does, checks AppSettings to decide whether it is currently offered, and converts between
 * actions and their localized titles.
 */
package com.garratro.billet.commonlib.data.dto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.commonlib.App;
import com.garratro.billet.commonlib.Strings;
import com.garratro.billet.commonlib.config.ThemeUtils;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.Pair;
import com.garratro.billet.commonlib.utils.ViewUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.query.QueryBuilder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Entity
public class MenuTile implements Parcelable {
    /**
     * Rebuilds tiles through the Parcel constructor, which must read fields in the same order
     * writeToParcel writes them.
     */
    public static final Creator<MenuTile> CREATOR = new Creator<MenuTile>() {
        @Override
        public MenuTile createFromParcel(Parcel in) {
            return new MenuTile(in);
        }

        @Override
        public MenuTile[] newArray(int size) {
            return new MenuTile[size];
        }
    };
    public long id;
    public int position;
    public boolean isHeader;
    public int tintColor;
    public boolean canColorize;
    public String actionType;
    public long id1;
    public long id2;
    public long id3;
    public long id4;
    public String name1;
    public String name2;
    public String description;
    public byte[] bitmap;
    public String percentDisplay;

    /**
     * Kept only in memory: it is neither written to nor read from the parcel, so an unparcelled
     * tile starts with null here.
     */
    public RecyclerView.ViewHolder holder = null;

    public MenuTile() {
    }

    /**
     * Reads in the exact order of writeToParcel. Booleans come back from ints, where 1 is true and
     * anything else false. createByteArray returns null when a null array was written, so a tile
     * without an image stays without one.
     */
    protected MenuTile(Parcel in) {
        id = in.readLong();
        position = in.readInt();
        isHeader = in.readInt() == 1;
        tintColor = in.readInt();
        canColorize = in.readInt() == 1;
        actionType = in.readString();
        id1 = in.readLong();
        id2 = in.readLong();
        id3 = in.readLong();
        id4 = in.readLong();
        name1 = in.readString();
        name2 = in.readString();
        description = in.readString();
        bitmap = in.createByteArray();
        percentDisplay = in.readString();
    }

    /**
     * Header tiles keep id 0, so each header equals only itself and update ignores it.
     */
    public static MenuTile createHeader(String display) {
        MenuTile header = new MenuTile();
        header.description = display;
        header.isHeader = true;
        return header;
    }

    public static List<MenuTile> loadAll() {
        return App.getBoxStore().f(MenuTile.class)
                .r()
                .f0(MenuTileEntityInfo.position)
                .e()
                .q();
    }

    /**
     * The filter value is the enum constant's name, the same text getActionEnum parses, and
     * StringOrder.CASE_INSENSITIVE is passed with it.
     */
    public static List<MenuTile> loadSubscriptionTiles() {
        return App.getBoxStore().f(MenuTile.class)
                .r()
                .n(MenuTileEntityInfo.actionType, MenuTileAction.SUBSCRIPTION_MONITOR.name(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .f0(MenuTileEntityInfo.position)
                .e()
                .q();
    }

    /**
     * Returns true as soon as t() yields any non-null result for the subscription monitor name;
     * the result itself is discarded.
     */
    public static boolean hasSubscriptionMonitor() {
        return App.getBoxStore().f(MenuTile.class)
                .r()
                .n(MenuTileEntityInfo.actionType, MenuTileAction.SUBSCRIPTION_MONITOR.name(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .e()
                .t() != null;
    }

    public static void update(MenuTile tile) {
        // Tiles with id 0 or below have never been stored, so they are skipped rather than passed
        // to x.
        if (tile.id > 0) {
            App.getBoxStore().f(MenuTile.class).x(tile);
        }
    }

    public static void saveAll(List<MenuTile> list) {
        // Positions are one-based and follow list order, so a list of three tiles gets 1, 2 and 3
        // whatever their earlier values were. The new positions are set on the caller's own
        // objects before the store call.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).position = i + 1;
        }
        App.getBoxStore().f(MenuTile.class).q(list);
    }

    public static void insert(MenuTile tile) {
        App.getBoxStore().f(MenuTile.class).p(tile);
    }

    public Bitmap decodeBitmap() {
        // Returns null when no image is stored. BitmapFactory also returns null when the bytes
        // cannot be decoded.
        if (bitmap == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MenuTileAction getActionEnum() {
        try {
            // valueOf needs the exact constant name. An unknown name throws
            // IllegalArgumentException and a null one throws NullPointerException; both are
            // swallowed, so the caller gets null.
            return MenuTileAction.valueOf(actionType);
        } catch (Exception ignored) {
        }

        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MenuTile) {
            MenuTile that = (MenuTile) o;
            // Stored tiles compare by id alone, so two objects loaded separately for the same
            // record are equal. An unsaved tile never equals a stored one, because their ids
            // differ.
            if (that.id == 0 && this.id == 0) {
                // Unsaved tiles have no id yet, so only the same instance is equal
                return this == o;
            } else {
                return this.id == that.id;
            }
        }
        // Any non-MenuTile falls back to Object identity, which is false, since o cannot be this
        // tile.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Unsaved tiles use the identity hash, which matches the identity check in equals.
        if (id == 0) {
            return super.hashCode();
        }
        // Folds the 64-bit id into an int the way Long.hashCode does: id 5 gives 5, while id
        // 4294967297 (high and low halves both 1) gives 0.
        return (int) (id ^ (id >>> 32));
    }

    public void setBitmapFromImage(Bitmap image) {
        // Encodes the image as PNG into memory and keeps the bytes as the persisted bitmap. The
        // stream is closed after the bytes are copied out.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        this.bitmap = baos.toByteArray();
        ViewUtils.closeQuietly(baos);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the parcel layout; any change must be mirrored in the Parcel
        // constructor. Booleans are written as 1 or 0.
        dest.writeLong(id);
        dest.writeInt(position);
        dest.writeInt(isHeader ? 1 : 0);
        dest.writeInt(tintColor);
        dest.writeInt(canColorize ? 1 : 0);
        dest.writeString(actionType);
        dest.writeLong(id1);
        dest.writeLong(id2);
        dest.writeLong(id3);
        dest.writeLong(id4);
        dest.writeString(name1);
        dest.writeString(name2);
        dest.writeString(description);
        dest.writeByteArray(bitmap);
        dest.writeString(percentDisplay);
    }

    public enum MenuTileAction {
        /**
         * Constructor arguments are visible, order, titleRes and descriptionRes, so the number
         * after the flag is the sort order used by listTitles.
         */
        NAVIGATE(true, 20, Strings.tile_navigate_title, Strings.tile_navigate_description) {
            @Override
            public boolean isAvailable() {
                return true;
            }
        },
        /**
         * Not visible, so listTitles never offers it. loadSubscriptionTiles and
         * hasSubscriptionMonitor look up tiles by this constant's name.
         */
        SUBSCRIPTION_MONITOR(false, 20, Strings.tile_subscription_monitor_title, Strings.tile_subscription_monitor_description) {
            @Override
            public boolean isAvailable() {
                return true;
            }
        },
        ADD_TRANSPORT_CARD(true, 1, Strings.tile_add_transport_card_title, Strings.tile_add_transport_card_description) {
            @Override
            public boolean isAvailable() {
                return !AppSettings.getInstance().hasTransportCard();
            }
        },
        ADD_VIRTUAL_CARD(true, 1, Strings.tile_add_virtual_card_title, Strings.tile_add_virtual_card_description) {
            @Override
            public boolean isAvailable() {
                return AppSettings.getInstance().isVirtualCardEnabled();
            }
        },
        ADD_BANK_CARD(true, 1, Strings.tile_add_bank_card_title, Strings.tile_add_bank_card_description) {
            @Override
            public boolean isAvailable() {
                return !AppSettings.getInstance().hasBankCard();
            }
        },
        PAY_NFC(true, 2, Strings.tile_pay_nfc_title, Strings.tile_pay_nfc_description) {
            @Override
            public boolean isAvailable() {
                AppSettings settings = AppSettings.getInstance();
                // Requires the theme integer read under key s7 to equal 2, and at least one of the
                // two NFC settings to be enabled.
                return ThemeUtils.getInt("s7") == 2 && (settings.isNfcPaymentEnabled() || settings.isNfcTransportEnabled());
            }
        },
        PAY_QR(true, 3, Strings.tile_pay_qr_title, Strings.tile_pay_qr_description) {
            @Override
            public boolean isAvailable() {
                return AppSettings.getInstance().isQrPaymentEnabled() && !AppSettings.getInstance().hasTransportCard();
            }
        },
        PAY_BY_CODE(true, 4, Strings.tile_pay_by_code_title, Strings.tile_pay_by_code_description) {
            @Override
            public boolean isAvailable() {
                return AppSettings.getInstance().isCodePaymentEnabled();
            }
        },
        SCAN_QR_CODE(true, 5, Strings.tile_scan_qr_code_title, Strings.tile_scan_qr_code_description) {
            @Override
            public boolean isAvailable() {
                return AppSettings.getInstance().isCodePaymentEnabled();
            }
        },
        SHOW_LAST_TRIP(true, 25, Strings.tile_show_last_trip_title, Strings.tile_show_last_trip_description) {
            @Override
            public boolean isAvailable() {
                return true;
            }
        };
        /**
         * visible decides whether listTitles can include the action at all; isAvailable then
         * filters by current settings unless all is requested.
         */
        public final boolean visible;
        public final int titleRes;
        public final int order;
        public final int descriptionRes;

        MenuTileAction(boolean visible, int order, int titleRes, int descriptionRes) {
            this.visible = visible;
            this.titleRes = titleRes;
            this.order = order;
            this.descriptionRes = descriptionRes;
        }

        public abstract boolean isAvailable();

        /**
         * Collects visible actions (and, unless all is true, only those available now) with their
         * order, sorts them by order and returns the localized titles. Collections.sort is stable,
         * so equal orders keep declaration order. With all set to true, the list starts with add
         * transport card, add virtual card and add bank card (order 1), followed by NFC (2), QR
         * (3), pay by code (4), scan (5), navigate (20) and last trip (25).
         */
        public static List<String> listTitles(Context context, boolean all) {
            List<Pair<Integer, String>> temp = new ArrayList<>();
            for (MenuTileAction action : MenuTileAction.values()) {
                if (action.visible) {
                    if (all || action.isAvailable()) {
                        temp.add(Pair.create(action.order, context.getString(action.titleRes)));
                    }
                }
            }

            Collections.sort(temp, (left, right) -> left.first.compareTo(right.first));

            List<String> titles = new ArrayList<>();
            for (Pair<Integer, String> pair : temp) {
                titles.add(pair.second);
            }

            return titles;
        }

        /**
         * Reverse of listTitles: compares the given title with each action's localized title from
         * the same context, including actions that are not visible. Returns the first match, or
         * null if none matches; a null title throws NullPointerException.
         */
        public static MenuTileAction fromTitle(Context context, String title) {
            for (MenuTileAction action : MenuTileAction.values()) {
                if (title.equals(context.getString(action.titleRes))) {
                    return action;
                }
            }
            return null;
        }
    }
}
