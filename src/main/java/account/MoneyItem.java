/*
 * Holds a named, identified money amount with its currency code, and resolves that code to a
 * CurrencyEx on first use for formatting. Equality and hashing use only the id, while natural
 * ordering uses the name, so two items can be equal yet compare as non-zero.
 */
package account;

import androidx.annotation.NonNull;

import com.garratro.billet.clientv2.domain.utils.CurrencyEx;

import app.format.FormatUtils;
import androidx.annotation.Nullable;

public class MoneyItem
implements Comparable<MoneyItem> {

	public double getAmount() {
        return this.amount;
    }

	public CurrencyEx currency = null;

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

	public String getFormattedAmount() {
		// Resolves and caches the currency on first call; setCurrencyCode clears the cache so the
		// next call resolves the new code, but assigning the public currencyCode field directly
		// keeps the old cached value.
		if (this.currency == null)
			this.currency = CurrencyEx.getInstance(this.currencyCode);
		return FormatUtils.formatCurrencyAmount(this.currency, this.amount);
	}

    public String getFormattedAmountWithCode() {
    	if (this.currency == null)
    		this.currency = CurrencyEx.getInstance(this.currencyCode);
    	return FormatUtils.formatAmountWithCurrency(this.amount, 0, this.currency.getCurrencyCode());
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isSelected() {
    	return this.selected;
    }

    /**
     * True when this amount is at least the given one and, unless code is null, the codes match
     * exactly; for example 50.0 checked against 20.0 with a null code matches.
     */
    public boolean matchesAmountAndCurrency(double amount, @Nullable String code) {
        return this.amount >= amount &&
                (code == null || this.currencyCode.equals(code));
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCurrencyCode(String code) {
        this.currencyCode = code;
        this.currency = null;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
    	this.selected = selected;
    }

    public boolean equals(@Nullable Object other){
    	return other instanceof MoneyItem &&
    			((MoneyItem) other).getId() == getId();
	}

    @Override
    public int hashCode() {
    	// Folds the high and low 32 bits of the id, the same as Long.hashCode, so items that are
    	// equal by id always get equal hashes.
    	return (int) (getId() ^ (getId() >>> 32));
    }

    @Override
    public int compareTo(@NonNull MoneyItem other) {
    	// Null names sort before any non-null name, and two null names compare as equal.
    	if (other.getName() == null && getName() == null)
    		return 0;
    	if (other.getName() == null)
    		return 1;
    	if (getName() == null)
    		return -1;
        return getName().compareTo(other.getName());
    }

    public String currencyCode;
    public String name;
    public double amount;
    public Double rating;
    public long id;
	public boolean visible;
    public boolean selected;
}
