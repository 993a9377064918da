/*
 * Models an account as a stored entity that can also be sent in a Parcel and converted to and from
 * AccountRaw. fromRaw and fromRawList build accounts from raw records, and toRaw maps an account
 * back. The parcel constructor and writeToParcel share one fixed field order. Accounts are equal
 * by id but sort by name.
 */
package com.garratro.billet.commonlib.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.garratro.billet.commonlib.data.common.AccountRaw;
import com.garratro.billet.commonlib.utils.AmountFormatter;
import com.garratro.billet.commonlib.v3.CurrencyInfo;

import io.objectbox.annotation.Entity;

import java.util.ArrayList;
import java.util.List;

@Entity
public class Account implements Comparable<Account> , Parcelable {

  /**
   * Neither the parcel methods nor toRaw carry this value, and AccountCursor writes no slot for
   * it.
   */
  public Double limit;

  /**
   * Only status 1 counts as valid, and a null current flag reads as false; a null or non-numeric
   * raw.id makes Long.parseLong throw.
   */
  public static Account fromRaw(final AccountRaw raw) {
    final Account account = new Account();
    account.setCurrency(raw.balanceCurrency);
    account.setValid(raw.status != null && raw.status == 1);
    account.setCurrent(raw.current != null && raw.current);
    account.setBalance(raw.balance);
    account.setName(raw.name);
    account.setId(Long.parseLong(raw.id));
    return account;
  }

  /**
   * Never returns null: a null list gives an empty list, and null items are skipped.
   */
  public static List<Account> fromRawList(List<AccountRaw> src) {
    final List<Account> result = new ArrayList<>();
    if (src != null) {
      for (AccountRaw raw : src) {
        if (raw != null) {
          result.add(fromRaw(raw));
        }
      }
    }
    return result;
  }

  public boolean autoTopup;

  public static final Creator<Account> CREATOR = new Creator<Account>() {
    @Override
    public Account createFromParcel(Parcel in) {
      return new Account(in);
    }

    @Override
    public Account[] newArray(int size) {
      return new Account[size];
    }
  };

  private long id;
  private String name;
  private boolean valid;
  private boolean current;
  private double balance;
  private String currency;

  private CurrencyInfo formatInfo = null;

  public Account() {
  }

  /**
   * Must read in the order writeToParcel writes; each boolean is one byte, with nonzero meaning
   * true.
   */
  protected Account(Parcel in) {
    id = in.readLong();
    name = in.readString();
    valid = in.readByte() != 0;
    current = in.readByte() != 0;
    balance = in.readDouble();
    currency = in.readString();
    autoTopup = in.readByte() != 0;
  }

  public void setCurrent(boolean current) {
    this.current = current;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setValid(boolean valid) {
    this.valid = valid;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  /**
   * An id of 0 or less leaves raw.id unset; valid maps back to status 1 or 0, the reverse of
   * fromRaw.
   */
  public AccountRaw toRaw() {
    final AccountRaw raw = new AccountRaw();
    if (id > 0) {
      raw.id = "" + id;
    }
    raw.balance = balance;
    raw.balanceCurrency = currency;
    raw.current = current;
    raw.name = name;
    raw.status = valid ? 1 : 0;
    return raw;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * A null currency skips the currency check: with a balance of 50 in "USD", (50, null) is true
   * and (10, "EUR") is false.
   */
  public boolean canAfford(double amount, String currency) {
    return balance >= amount && (currency == null || currency.equals(this.currency));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Account) {
      return ((Account) o).getId() == getId();
    }
    return false;
  }

  /**
   * Folds the high 32 bits of id into the low ones as Long.hashCode does, matching the id-only
   * equals.
   */
  @Override
  public int hashCode() {
    return (int) (id ^ (id >>> 32));
  }

  /**
   * Null names sort first and two null names compare as 0, so a tie can occur between accounts
   * that equals treats as different.
   */
  @Override
  public int compareTo(Account another) {
    if (another.getName() == null && getName() == null) {
      return 0;
    } else if (another.getName() == null) {
      return 1;
    } else if (getName() == null) {
      return -1;
    } else {
      return getName().compareTo(another.getName());
    }
  }

  public double getBalance() {
    return balance;
  }

  /**
   * The CurrencyInfo is looked up from the currency on the first call and reused after that; it is
   * not parcelled.
   */
  public String formatBalance() {
    if (formatInfo == null) {
      formatInfo = CurrencyInfo.forCurrency(currency);
    }
    return AmountFormatter.formatAmount(balance, formatInfo.getSymbol(), formatInfo.getPrecision());
  }

  public String getCurrency() {
    return currency;
  }

  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public boolean isCurrent() {
    return current;
  }

  public boolean isValid() {
    return valid;
  }

  public void setBalance(double balance) {
    this.balance = balance;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeString(name);
    dest.writeByte((byte) (valid ? 1 : 0));
    dest.writeByte((byte) (current ? 1 : 0));
    dest.writeDouble(balance);
    dest.writeString(currency);
    dest.writeByte((byte) (autoTopup ? 1 : 0));
  }
}
