package emvdata;

import payment.e_2;
import payment.f_2;

import kh.g_2;

public class ParsedTagSet extends BaseRecord {

    public static final long SERIAL_VERSION = 5154895810563519768L;


    public gh.d_2 firstField;
    public e_2 secondField;
    public f_2 thirdField;

    /**
     * Splits a three-character code into three 4-bit values, one per field.
     *
     * @param pData the code; anything other than three characters leaves the fields null.
     */
    public ParsedTagSet(final String pData) {


        if (pData != null && pData.length() == 3) {
            // Only a three-character code reaches this point. The three reads below must stay in
            // field order, because each one takes the next four-bit value.
            kh.a_2 reader =
                    new kh.a_2(kh.b_2.i(kh.f_2.g(pData, 4, "0")));

            firstField = g_2.a((int) reader.k(4), gh.d_2.class);
            secondField = g_2.a((int) reader.k(4), e_2.class);
            thirdField = g_2.a((int) reader.k(4), f_2.class);
        }
    }

    public gh.d_2 getFirstField() {
        return firstField;
    }

    public e_2 getSecondField() {
        return secondField;
    }

    public f_2 getThirdField() {
        return thirdField;
    }
}
