/*
 * Holds one card as mutable fields and turns its number into display strings. The type string
 * decides the format. formatForDisplay() routes bank cards to the masked form, virtual cards to
 * plain groups of four, and transport cards on Android to a dash pattern, with grouping built on
 * splitIntoGroupsOfFour(). equals and hashCode use the card id alone, while natural ordering uses
 * sortKey, so sorting and set membership depend on different fields.
 */
package app.billet.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.annotation.Nullable;

public class Card implements Comparable<Card> {

    /**
     * Type codes stored in cardType. The bank, virtual, QR and transport checks compare
     * case-sensitively, while the e-wallet, external transport and token checks ignore case.
     */
    public static final String TRANSPORT_CARD = "transport_card";
    public static final String BANK_CARD = "bank_card";
    public static final String VIRTUAL_CARD = "virtual_card";
    public static final String QR = "qr";
    public static final String EXTERNAL_TRANSPORT_CARD = "external_transport_card";
    public static final String TOKEN = "token";
    public static final String E_WALLET = "e_wallet";
    /**
     * The only field read by equals and hashCode, so all cards left at the default 0 are equal to
     * each other.
     */
    public long cardId = 0;
    public String sortKey = "";
    public long balance = 0;
    public String cardType = "";
    public String number = "";
    @Nullable
    public Date expiryDate;
    @Nullable
    public String reference;
    public String maskedNumber;
    public String alias = null;
    public String displayName;
    public boolean blocked = false;
    public boolean locked = false;
    public boolean selected;
    public boolean pinRequired;
    public boolean defaultCard;
    @NonNull
    public String note = "";
    public String productCode;
    public String issuerCode;

    public long lastUpdated;
    public long createdAt;

    /**
     * Set independently of expiryDate; isRestricted() reads this flag, not the date.
     */
    public boolean expired = false;

    /**
     * Splits the input into consecutive four-character chunks, with a shorter last chunk:
     * "1234567890" gives [1234, 5678, 90]. (len+3)/4 is the exact chunk count. Empty input gives
     * an empty list, and null throws.
     */
    public static List<String> splitIntoGroupsOfFour(String input) {
        final List<String> result = new ArrayList<>((input.length() + 3) / 4);
        for (int i = 0; i < input.length(); i += 4) {
            result.add(input.substring(i, Math.min(input.length(), i + 4)));
        }
        return result;
    }

    /**
     * Keeps ASCII 0-9 only: "12-34 a" gives "1234", and null gives "".
     */
    @NonNull
    public static String digitsOnly(@Nullable String value) {
        StringBuilder sb = new StringBuilder();
        if (value == null) {
            return sb.toString();
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isVirtualCard() {
        return VIRTUAL_CARD.equals(getCardType());
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void markAsBankCard() {
        this.cardType = BANK_CARD;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setMaskedNumber(String masked) {
        this.maskedNumber = masked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public int compareTo(@NonNull Card card) {
        // Plain string comparison of sortKey, so "10" sorts before "9"; a null sortKey set through
        // setSortKey makes this throw.
        return this.getSortKey().compareTo(card.getSortKey());
    }

    public long getBalance() {
        return balance;
    }

    public String getNumber() {
        return number;
    }

    @NonNull
    public final String formatMasked() {
        // Each "**" becomes six stars before grouping: "1234**5678" becomes "1234******5678" and
        // then "1234  ****  **56  78". parts.get(0) needs a non-empty maskedNumber, and a null one
        // throws.
        String maskedTemp = maskedNumber.replace("**", "******");
        List<String> parts = splitIntoGroupsOfFour(maskedTemp);
        StringBuilder sb = new StringBuilder(parts.get(0));
        for (int i = 1; i < parts.size(); i++) {
            sb.append("  ").append(parts.get(i));
        }
        return sb.toString();
    }

    @Nullable
    public String getAlias() {
        return alias;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof Card && ((Card) o).getCardId() == getCardId();
    }

    @Override
    public int hashCode() {
        long id = getCardId();
        // Folds the 64-bit id into 32 bits by XOR of its two halves, the same value Long.hashCode
        // gives, which keeps it consistent with equals on cardId.
        return (int) (id ^ (id >>> 32));
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * A transport card off Android and any other type both use groupNumber(); the isAndroid flag
     * matters only for transport cards.
     */
    @NonNull
    public String formatForDisplay(boolean isAndroid) {
        if (isBankCard()) {
            return formatMasked();
        } else if (isVirtualCard()) {
            return groupNumberPlain();
        } else if (isTransportCard() && isAndroid) {
            return formatCardNumber();
        } else if (isTransportCard()) {
            return groupNumber();
        }

        return groupNumber();
    }

    public long getCardId() {
        return cardId;
    }

    public String getSortKey() {
        return sortKey;
    }

    @NonNull
    public final String groupNumber() {

        // An empty number yields no parts, so the empty number itself is returned.
        final List<String> parts = splitIntoGroupsOfFour(number);
        if (!parts.isEmpty()) {
            StringBuilder sb = new StringBuilder(parts.get(0));
            for (int i = 1; i < parts.size(); i++) {
                sb.append("  ").append(parts.get(i));
            }
            return sb.toString();
        }
        return number;
    }

    @NonNull
    public final String formatCardNumber() {
        // Only digits count toward the length checks: "123-4567-8901" has 11 digits and gives
        // "12345-67890-1", and 10 digits give "12345-67890".
        final String digits = digitsOnly(number);
        if (digits.length() == 11) {
            return digits.substring(0, 5) + "-" + digits.substring(5, 10) + "-" + digits.substring(10);
        } else if (digits.length() == 10) {
            return digits.substring(0, 5) + "-" + digits.substring(5, 10);
        }

        // Other lengths group the original number, separators included, into fours; the digit
        // string is returned only when number is empty, in which case it is empty too.
        final List<String> parts = splitIntoGroupsOfFour(number);
        String result = digits;
        if (!parts.isEmpty()) {
            StringBuilder sb = new StringBuilder(parts.get(0));
            for (int i = 1; i < parts.size(); i++) {
                sb.append("  ").append(parts.get(i));
            }
            result = sb.toString();
        }
        return result;
    }

    public String getCardType() {
        return cardType;
    }

    @NonNull
    public final String groupNumberPlain() {
        // Gives the same output as groupNumber() for every input.
        final List<String> parts = splitIntoGroupsOfFour(number);
        if (!parts.isEmpty()) {
            StringBuilder sb = new StringBuilder(parts.get(0));
            for (int i = 1; i < parts.size(); i++) {
                sb.append("  ").append(parts.get(i));
            }
            return sb.toString();
        }
        return number;
    }

    public String getMaskedNumber() {
        return maskedNumber;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isBankCard() {
        return BANK_CARD.equals(getCardType());
    }

    public boolean isRestricted() {
        // True when any of locked, blocked or the expired flag is set.
        return isLocked() || isBlocked() || expired;
    }

    public boolean isEWallet() {
        return E_WALLET.equalsIgnoreCase(getCardType());
    }

    public boolean isExternalTransportCard() {
        return EXTERNAL_TRANSPORT_CARD.equalsIgnoreCase(getCardType());
    }

    public boolean isQr() {
        return QR.equals(getCardType());
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isToken() {
        return TOKEN.equalsIgnoreCase(this.cardType);
    }

    public boolean isTransportCard() {
        return TRANSPORT_CARD.equals(getCardType());
    }
}
