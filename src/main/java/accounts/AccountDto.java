/*
 * Converts accounts between the app's MoneyItem model and a Gson-annotated wire object:
 * fromAccount copies model fields into a new DTO, and toAccount builds a new MoneyItem from one.
 * alias, accountNumber and type are read or written by neither method.
 */
package accounts;

import account.MoneyItem;

import androidx.annotation.NonNull;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wire form of an account. Each field carries the SerializedName key it maps to, and that key differs from
 * the Java name for id, name and number.
 */
public class AccountDto {

    @SerializedName("alias")
    @Expose
    public String alias;
    @SerializedName("balance")
    @Expose
    public double balance;
    @SerializedName("balanceCurrency")
    @Expose
    public String balanceCurrency;
    @SerializedName("current")
    @Expose
    public Boolean current;
    @SerializedName("id")
    @Expose
    public String accountId;
    @SerializedName("name")
    @Expose
    public String accountName;
    @SerializedName("number")
    @Expose
    public String accountNumber;
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("type")
    @Expose
    public int type;


    @NonNull
    public static AccountDto fromAccount(@NonNull MoneyItem account) {
        AccountDto dto = new AccountDto();
        // Only a positive id is written, as decimal text (42 becomes "42"); an id of zero or less
        // leaves accountId null.
        if (account.getId() > 0) dto.accountId = account.getId()+"";
        dto.balance = account.getAmount();
        dto.balanceCurrency = account.getCurrencyCode();
        dto.current = account.isVisible();
        dto.accountName = account.getName();
        // Selection becomes status 1, and anything else becomes 0; toAccount treats only 1 as
        // selected.
        dto.status = account.isSelected() ? 1 : 0;
        return dto;
    }

    @NonNull public MoneyItem toAccount() {
        MoneyItem account = new MoneyItem();
        account.currencyCode = balanceCurrency;
        // A null status or null current reads as false instead of failing on unboxing.
        account.selected = status != null && status == 1;
        account.visible = current != null && current;
        account.amount = balance;
        account.name = accountName;
        // accountId must be decimal long text, because Long.parseLong throws NumberFormatException
        // on null or non-numeric input, such as a DTO that fromAccount built from an id of zero or
        // less.
        account.id = Long.parseLong(accountId);

        return account;
    }
}
