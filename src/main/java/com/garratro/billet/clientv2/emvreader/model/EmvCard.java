package com.garratro.billet.clientv2.emvreader.model;

/**
 * The card data EmvParser reads: number, expiry as "MM/YY", scheme, application label and holder
 * name.
 */
public class EmvCard {

    /**
     * Card schemes by the registered application provider id that starts the AID.
     */
    public enum CardType {
        VISA("VISA", "A000000003"),
        MASTER_CARD("Master card", "A000000004"),
        AMERICAN_EXPRESS("American express", "A000000025"),
        JCB("JCB", "A000000065"),
        DISCOVER("Discover", "A000000152"),
        UNIONPAY("UnionPay", "A000000333"),
        MADA("mada", "A000000228"),
        UNKNOWN("", "");

        private final String name;
        private final String rid;

        CardType(String name, String rid) {
            this.name = name;
            this.rid = rid;
        }

        public String getName() {
            return name;
        }

        public static CardType fromAid(String aid) {
            for (CardType type : values()) {
                if (!type.rid.isEmpty() && aid.startsWith(type.rid)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    private String cardNumber;
    private String expireDate;
    private String applicationLabel;
    private CardType type = CardType.UNKNOWN;
    private String holderFirstname;
    private String holderLastname;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public void setApplicationLabel(String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }

    public CardType getType() {
        return type;
    }

    public void setType(CardType type) {
        this.type = type;
    }

    public String getHolderFirstname() {
        return holderFirstname;
    }

    public void setHolderFirstname(String holderFirstname) {
        this.holderFirstname = holderFirstname;
    }

    public String getHolderLastname() {
        return holderLastname;
    }

    public void setHolderLastname(String holderLastname) {
        this.holderLastname = holderLastname;
    }
}
