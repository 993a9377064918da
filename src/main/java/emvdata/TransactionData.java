/*
 * Serializable record of transaction fields, each mapped by an ih.c_2 annotation to a tag string,
 * an index, a size and, for some fields, a format. The class holds no parsing code of its own,
 * only the annotated fields and their plain accessors.
 */
package emvdata;

import payment.g_2;

import java.io.Serializable;
import java.util.Date;

public class TransactionData extends jh.a_2<TransactionData> implements Serializable{

    public static final long SERIAL_VERSION = -7050737312961921452L;

    /**
     * Date and time are separate Date fields, carrying the patterns yyMMdd (two-digit year, month,
     * day) and HHmmss (24-hour hours, minutes, seconds).
     */
    @ih.c_2(tag = "9a", index = 5, size = 24, format = "yyMMdd", dateStandard = 1)
    public Date date;

    @ih.c_2(tag = "9f21", index = 7, size = 24, format = "HHmmss", dateStandard = 1)
    public Date time;

    /**
     * Indices run from 1 to 7 across the seven fields, and the sizes sum to 144: 48 + 8 + 16 + 16
     * + 24 + 8 + 24.
     */
    @ih.c_2(tag = "9f02", index = 1, size = 48, format = "BCD_Format")
    public Float amount;

    @ih.c_2(tag = "5f2a", index = 4, size = 16 )
    public gh.b_2 currency;

    @ih.c_2(tag = "9c", index = 6, size = 8, readHexa = true)
    public g_2 transactionType;

    @ih.c_2(tag = "9f1a", index = 3, size = 16)
    public gh.a_2 terminalCountry;

    @ih.c_2(tag = "9f27", index = 2, size = 8, readHexa = true)
    public String cryptogramData;

    /**
     * Passes 0 to the jh.a_2 constructor.
     */
    public TransactionData() {
        super(0);
    }

    public Float getAmount() {
        return amount;
    }

    public gh.b_2 getCurrency() {
        return currency;
    }

    public String getCryptogramData() {
        return cryptogramData;
    }

    public Date getDate() {
        return date;
    }

    public gh.a_2 getTerminalCountry() {
        return terminalCountry;
    }

    public Date getTime() {
        return time;
    }

    public g_2 getTransactionType() {
        return transactionType;
    }

    public void setAmount(final Float amount) {
        this.amount = amount;
    }

    public void setCurrency(final gh.b_2 currency) {
        this.currency = currency;
    }

    public void setCryptogramData(final String cyptogramData) {
        this.cryptogramData = cyptogramData;
    }

    public void setDate(final Date date) {
        this.date = date;
    }

    public void setTerminalCountry(final gh.a_2 terminalCountry) {
        this.terminalCountry = terminalCountry;
    }

    public void setTime(final Date time) {
        this.time = time;
    }

    public void setTransactionType(final g_2 transactionType) {
        this.transactionType = transactionType;
    }
}
