/*
 * Holds one URI change, with its self-change flag, URI, tag and detail, so the
 * UriHandler.handleUri call can be deferred as a Runnable, using the owner and values fixed at
 * construction.
 */
package app.measurement;

import android.net.Uri;

public final class UriChangeRunner implements Runnable {

    public final UriHandler owner;
    public final boolean selfChange;

    public final String tag;
    public final String detail;
    public final Uri uri;

    /**
     * The constructor takes the flag and URI first; they reach handleUri in the order selfChange,
     * uri, tag, detail.
     */
    public UriChangeRunner(UriHandler owner, boolean z, Uri uri, String str, String str2) {
        this.selfChange = z;
        this.uri = uri;
        this.tag = str;
        this.detail = str2;
        this.owner = owner;
    }

    @Override
    public final void run() {
        UriHandler.handleUri(this.owner, this.selfChange, this.uri, this.tag, this.detail);
    }
}
