/*
 * Gson-mapped tag payload that converts between a Card and the local NfcTag model. fromTag copies
 * Card fields into the wire fields, derives an expiry from a yyyyMM bank card alias and encodes
 * the card state as status 0 (blocked), -1 (locked) or 1. toRecord goes the other way into a new
 * NfcTag, rejects any type outside a fixed list by logging it and returning null, and decodes
 * status, params and the nested idtag record into flags and numbers.
 */
package api.tags;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import accounts.AccountDto;
import app.api.FileCache;
import app.billet.model.Card;
import app.format.FormatUtils;

import java.util.Calendar;
import java.util.Map;

public class TagRecord {

    @Expose
    @SerializedName("data")
    public String data;

    @Expose
    @SerializedName("id")
    public String tagId;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("alias")
    public String alias;

    @Expose
    @SerializedName("account")
    public AccountDto account;

    @Expose
    @SerializedName("key")
    public String key;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("expiry")
    public String expiry;

    @Expose
    @SerializedName("keyHash")
    public String keyHash;

    @Expose
    @SerializedName("description")
    public String description;

    /**
     * Nested record of the same type; toRecord reads only its tagId, parsed as a number into
     * NfcTag.version.
     */
    @Expose
    @SerializedName("idtag")
    public TagRecord idTag;

    /**
     * String map that may be null; toRecord reads the balance, currentTheoremusMedia and
     * theoremusAllowedCard keys and skips all three when the map is null.
     */
    @Expose
    @SerializedName("params")
    @Nullable
    public Map<String, String> params;

    @NonNull
    public static TagRecord fromTag(@NonNull Card from) {
        TagRecord tag = new TagRecord();
        tag.key = from.getMaskedNumber();
        tag.name = from.getSortKey();
        // A null or empty card type falls back to transport_card, one of the types toRecord
        // accepts.
        tag.type = TextUtils.isEmpty(from.getCardType()) ? "transport_card" : from.getCardType();
        // Bank cards and cards with a zero or negative balance get no account; otherwise the
        // balance is stored as a string in the account id, which toRecord parses back with
        // Long.parseLong into syncTime.
        if (!from.isBankCard() && from.getBalance() > 0) {
            tag.account = new AccountDto();
            tag.account.accountId = from.getBalance() + "";
        }
        // tagId stays null when the card id is zero or negative.
        if (from.getCardId() > 0) {
            tag.tagId = from.getCardId() + "";
        }
        tag.code = from.getAlias() != null ? from.getAlias() : "";
        // A bank card alias of the form yyyyMM carries the expiry month
        if (from.isBankCard() && !TextUtils.isEmpty(from.getAlias()) && from.getAlias().length() == 6 && from.getAlias().startsWith("20")) {
            String yearStr = from.getAlias().substring(0, 4);
            String monthStr = from.getAlias().substring(4, 6);
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, Integer.parseInt(yearStr));
            // Calendar months are zero-based, so alias 202603 gives year 2026, month index 2
            // (March) and day 15; hour, minute and second keep the current time from getInstance.
            c.set(Calendar.MONTH, Integer.parseInt(monthStr) - 1);
            c.set(Calendar.DAY_OF_MONTH, 15);
            tag.expiry = FormatUtils.formatIsoMillis(c.getTime());
        }
        // Blocked is checked first, so a card that is both blocked and locked gets status 0.
        if (from.isBlocked()) {
            tag.status = 0;
        } else if (from.isLocked()) {
            tag.status = -1;
        } else {
            tag.status = 1;
        }
        tag.alias = from.getNumber();
        tag.keyHash = from.note;
        return tag;
    }

    /**
     * Returns null only for an unrecognised type; a failed parse of the balance or idtag id leaves
     * expiry or version unset, and a failed expiry parse sets date to null.
     */
    @Nullable
    public NfcTag toRecord(@NonNull FileCache logger) {
        NfcTag card = new NfcTag();
        card.serial = this.name;
        // No catch here: a null or non-numeric tagId throws NumberFormatException out of toRecord,
        // as does a non-numeric account id below.
        card.id = Long.parseLong(this.tagId);
        card.uid = this.key;
        card.location = this.alias != null ? this.alias : "";
        card.description = this.code;
        card.syncTime = 0;
        if (this.account != null) {
            card.syncTime = Long.parseLong(this.account.accountId);
        }
        if (this.params != null) {
            String v = this.params.get("balance");
            if (v != null) {
                try {
                    card.expiry = Long.parseLong(v);
                } catch (Exception ex) {
                }
            }
        }
        card.status = this.type;
        // external_transport_card, token and e_wallet match ignoring case, the other four must
        // match exactly, so Token is accepted but Transport_Card is rejected.
        if (!"external_transport_card".equalsIgnoreCase(this.type)
                && !"transport_card".equals(this.type)
                && !"bank_card".equals(this.type)
                && !"virtual_card".equals(this.type)
                && !"qr".equals(this.type)
                && !"token".equalsIgnoreCase(this.type)
                && !"e_wallet".equalsIgnoreCase(this.type)) {
            logger.readFile("Unknown tag type: " + this.type + " in " + card.id);
            return null;
        }
        // Decoding mirrors fromTag: 0 sets blocked, -1 (what fromTag writes for a locked card)
        // sets active, -1014 sets deleted, and any other value leaves all three false.
        card.blocked = this.status == 0;
        card.active = this.status == -1;
        card.deleted = this.status == -1014;
        card.title = this.data != null ? this.data : "";
        card.label = this.keyHash != null ? this.keyHash : "";
        try {
            card.date = FormatUtils.parseIsoDate(this.expiry);
        } catch (Exception ex) {
            card.date = null;
        }
        if (this.idTag != null) {
            try {
                card.version = Long.parseLong(this.idTag.tagId);
            } catch (Exception ex) {
            }
        }
        if (this.params != null) {
            // Boolean.parseBoolean is true only for the text true in any letter case, so a missing
            // key yields false.
            card.locked = Boolean.parseBoolean(this.params.get("currentTheoremusMedia"));
        }
        if (this.params != null) {
            card.archived = Boolean.parseBoolean(this.params.get("theoremusAllowedCard"));
        }
        return card;
    }

}
