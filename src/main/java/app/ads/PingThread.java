/*
 * Builds a ping URL from a fixed base plus one query parameter per map entry, then hands it to
 * Cap.ping when the thread runs.
 */
package app.ads;

import android.net.Uri;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class PingThread extends Thread {
    public final Map params;

    public PingThread(AdIdClient adIdClient, Map map) {
        this.params = map;
        // The client is only null-checked and never stored; a null client throws in the
        // constructor.
        Objects.requireNonNull(adIdClient);
    }

    @Override
    public final void run() {
        Uri.Builder buildUpon = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
        // Parameters are appended in the map's key iteration order, and each value is cast to
        // String.
        for (String next : (Set<String>) this.params.keySet()) {
            buildUpon.appendQueryParameter(next, (String) this.params.get(next));
        }
        Cap.ping(buildUpon.build().toString());
    }
}
