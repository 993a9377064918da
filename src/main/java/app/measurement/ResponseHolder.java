/*
 * Carries a name, a ResponseStatus and an optional map of string parameters. The two-argument
 * constructor leaves params null, and getParams substitutes an empty map so that it never returns
 * null.
 */
package app.measurement;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

/**
 * Holds a name, its status and optional string parameters.
 */
public final class ResponseHolder {
    @NonNull
    public ResponseStatus status;
    public String name;

    public Map<String, String> params;

    public ResponseHolder(String name, ResponseStatus status) {
        this.name = name;
        this.status = status;
    }

    public ResponseHolder(String cnsPath, Map<String, String> params, ResponseStatus status) {
        this.name = cnsPath;
        this.params = params;
        this.status = status;
    }

    public final ResponseStatus getStatus() {
        return status;
    }

    public final String getName() {
        return name;
    }

    @NonNull public final Map<String, String> getParams() {
        // For example, an instance built with ResponseHolder(name, status) returns an empty,
        // immutable map here, so callers must not add to it.
        return params == null? Collections.emptyMap() : params;
    }
}
