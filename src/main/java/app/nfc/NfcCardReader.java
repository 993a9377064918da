/*
 * Reads an identifier from an NFC tag over IsoDep and returns it as a Card. A transport card is
 * read with two fixed APDU commands, and a bank card with an EMV parser. Both readers connect,
 * fill a Card whose cardType is transport_card or bank_card, and close the connection in a finally
 * block. TagLostException reaches the caller, while other I/O errors are logged and yield null.
 */
package app.nfc;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.billet.model.Card;

import com.garratro.billet.clientv2.emvreader.model.EmvCard;
import com.garratro.billet.clientv2.emvreader.parser.EmvParser;
import com.garratro.billet.clientv2.emvreader.utils.Provider;

import java.io.IOException;
import java.util.Arrays;

import app.logging.ErrorLogger;
import util.IsoUtils;

import androidx.annotation.Nullable;

public final class NfcCardReader {

    /**
     * Closes only a non-null, connected IsoDep. Any failure, even an Error, is logged, and
     * throwables that are not Exceptions are wrapped so ErrorLogger receives an Exception.
     */
    public static void closeIsoDep(IsoDep isoDep) {
        try {
            if (isoDep != null && isoDep.isConnected()) {
                isoDep.close();
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e instanceof Exception ? (Exception) e : new Exception(e));
        }
    }

    @Nullable
    public static Card readTransportCard(@NonNull Tag tag) throws TagLostException {
        IsoDep isoDep = null;
        try {
            // APDU commands
            byte[] cmd1 = new byte[] {0x00, (byte) 0xA4, 0x04, 0x0C, 0x07, (byte) 0xD2, 0x76,
                    0x00, 0x00, (byte) 0x85, 0x01, 0x01, 0x00};
            byte[] cmd2 = new byte[] {(byte) 0x90, (byte) 0xAD, 0x00, 0x00, 0x07,
                    0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
            try {
                isoDep = IsoDep.get(tag);

                if (isoDep != null) {
                    // The timeout is in milliseconds, so each transceive waits up to one second.
                    isoDep.setTimeout(1000);
                    isoDep.connect();
                    byte[] response1 = isoDep.transceive(cmd1);

                    // The second command is sent only when the first reply is exactly the two
                    // bytes 90 00; any other reply falls through to null.
                    if (response1 != null && response1.length == 2 && response1[0] == (byte) 0x90 &&
                            response1[1] == (byte) 0x00) {
                        byte[] response2 = isoDep.transceive(cmd2);

                        // Replies of 20 bytes or fewer are rejected. Otherwise the bytes at
                        // indices 1 through 8, eight in total, form the card number.
                        if (response2 != null && response2.length > 20) {
                            byte[] res = Arrays.copyOfRange(response2, 1, 9);
                            Card card = new Card();
                            card.number = IsoUtils.bytesToString(res);
                            card.cardType = "transport_card";
                            return card;
                        }
                    }
                }
            } catch (TagLostException e) {
                // A lost tag is rethrown without logging so the caller can react, and the finally
                // block still closes the connection.
                throw e;
            } catch (IOException e) {
                ErrorLogger.logError(e);
            } finally {
                closeIsoDep(isoDep);
            }
        } catch (Throwable t) {
            throw t;
        }
        return null;
    }

    @Nullable
    public static Card readBankCard(@NonNull Tag tag) throws TagLostException {
        IsoDep isoDep;
        try {
            isoDep = IsoDep.get(tag);
        } catch (Exception e) {
            ErrorLogger.logError(e);
            return null;
        }

        if (isoDep == null) {
            return null;
        }

        try {
            isoDep.connect();
            Provider provider = new Provider();
            provider.setmTagCom(isoDep);
            EmvParser parser = new EmvParser(provider, true);
            EmvCard card = parser.readEmvCard();
            // An empty or null card number means the EMV read found nothing usable.
            if (TextUtils.isEmpty(card.getCardNumber())) {
                return null;
            }
            Card cardPojo = new Card();
            cardPojo.cardType = "bank_card";
            cardPojo.number = card.getCardNumber();

            // The expiry is split at the slash and reordered, so MM/YY becomes 20YYMM.
            String[] strs = card.getExpireDate().split("/");
            // Формат: YYYYMM
            cardPojo.alias = "20" + strs[1] + strs[0];

            // Сохраняем описание карты как "ApplicationLabel HolderFirstname HolderLastname"
            String proprietary = "";

            // The description prefers the application label, then the card type name. The holder's
            // names are appended only when both are present, with a separating space only if a
            // prefix exists, so label X with holder A B gives X A B.
            if (!TextUtils.isEmpty(card.getApplicationLabel())) {
                proprietary = card.getApplicationLabel();
            } else if (!TextUtils.isEmpty(card.getType().getName())) {
                proprietary = card.getType().getName();
            }

            if (!TextUtils.isEmpty(card.getHolderFirstname()) &&
                    !TextUtils.isEmpty(card.getHolderLastname())) {
                if (!TextUtils.isEmpty(proprietary)) {
                    proprietary += " ";
                }
                proprietary += card.getHolderFirstname() + " " + card.getHolderLastname();
            }
            cardPojo.issuerCode = proprietary;
            return cardPojo;
        } catch (TagLostException e) {
            ErrorLogger.logError(e);
            throw e;
        } catch (IOException e) {
            ErrorLogger.logError(e);
            // String.valueOf turns a null message into the text null rather than failing.
            ErrorLogger.logMessage(String.valueOf(e.getMessage()));
        } finally {
            IsoUtils.close(isoDep);
        }
        return null;
    }
}
