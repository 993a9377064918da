/*
 * Builds a QR request. Each new instance gets a random UUID as its order number and the
 * construction time as its terminal date.
 */
package com.garratro.billet.commonlib.data.common;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.utils.AmountFormatter;

import java.util.Date;
import java.util.UUID;

@Keep
public class QrRequest {

    public String alias = "qr";
    public IdTag idtag;
    public String amount = "0";
    public String extOrderNumber = UUID.randomUUID().toString();
    public String terminalDate = AmountFormatter.formatDateTime(new Date());
    public String type;

    public QrRequest(NfcTag selectedTag) {
        // Without a tag the request is typed "USERNAME" and has no idtag. With a tag, type stays
        // null and idtag carries the tag id as a string.
        this.type = selectedTag==null?"USERNAME":null;
        this.idtag = selectedTag!=null?new IdTag(selectedTag):null;
    }

    @Keep
    public static class IdTag {
        public String id;
        public IdTag(NfcTag tag) {
            this.id = "" + tag.getId();
        }
    }
}
