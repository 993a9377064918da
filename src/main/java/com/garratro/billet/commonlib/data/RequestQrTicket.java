/*
 * Describes a QR ticket request that is built only through two factories, which fill the shared
 * private constructor in different ways. Each request carries the fare id and tag id as strings
 * and the construction time as terminalDate.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.data.dto.LatLonRaw;
import com.garratro.billet.commonlib.utils.AmountFormatter;

import java.util.Date;

@Keep
public class RequestQrTicket {
    String terminalDate;
    String fareId;
    IdTag idtag;
    String code;
    String terminalId;
    LatLonRaw latlon;

    private RequestQrTicket(long tagId, long fareId, String code, String terminalId, double lat, double lon) {
        this.code = code;
        this.terminalId = terminalId;
        this.terminalDate = AmountFormatter.formatDateTime(new Date());
        this.fareId = "" + fareId;
        this.idtag =  new IdTag(tagId);
        this.latlon =  new LatLonRaw((float)lat,(float)lon);

    }
    /**
     * Sets the scanned code and the position, and leaves terminalId null.
     */
    public static RequestQrTicket forCode(long tagId, long fareId, String code, double lat, double lon){
        return new RequestQrTicket(tagId,fareId,code,null,lat,lon);
    }
    /**
     * Sets terminalId to the device id, leaves code null and sends a position of 0, 0.
     */
    public static RequestQrTicket forDevice(long tagId, long fareId, String deviceId){
        return new RequestQrTicket(tagId,fareId,null,deviceId,0,0);
    }

    @Keep
    public static class IdTag {
        public String id;

        public IdTag(long tagId) {
            this.id = "" + tagId;
        }
    }
}
