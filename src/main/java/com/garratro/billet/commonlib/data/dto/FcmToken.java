/*
 * Persisted record of a token and device id, plus a server-side id. toRequest builds the outgoing
 * body from token and device id, applyResponse stores the id from the reply, and FcmTokenCursor
 * reads serverId through the package-private getter.
 */
package com.garratro.billet.commonlib.data.dto;

import androidx.annotation.Keep;

import io.objectbox.annotation.Entity;

@Entity
public final class FcmToken {

    private long id;

    private String token;
    private String deviceId;

    private long serverId;

    public FcmToken() {
        this.id = 0;
        this.token = "";
        this.deviceId = "";
        this.serverId = 0;
    }

    /**
     * id stays at its default of 0, so the token counts as not yet stored.
     */
    public FcmToken(String token, String deviceId) {
        this.token = token;
        this.deviceId = deviceId;
        this.serverId = 0;
    }

    public void applyResponse(Response response) {
        // Long.parseLong throws NumberFormatException when response.id is null or not a decimal
        // number; serverId is then left unchanged.
        serverId = Long.parseLong(response.id);
    }

    public Request toRequest() {
        Request r = new Request();
        r.deviceId = deviceId;
        r.token = token;
        return r;
    }

    public String getToken() {
        return token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    long getServerId() {
        return serverId;
    }

    @Keep
    public static class Request {
        public String token;
        public String deviceId;
    }

    @Keep
    public static class Response {
        public String id;
    }
}
