package app.di3

import android.util.Log
import java.net.InetAddress
import java.util.Locale
import okhttp3.Dns

/**
 * Debug-only [Dns] that resolves the hosts listed in [overrides] to fixed
 * IP addresses and uses the system resolver for every other host.
 */
internal class DebugProxyDns(
    private val overrides: Map<String, List<InetAddress>>
) : Dns {

    override fun lookup(hostname: String): List<InetAddress> {
        // Keys are stored lower-cased with Locale.ROOT, so host case does not affect matching.
        val override = overrides[hostname.lowercase(locale = Locale.ROOT)]
        if (override != null) {
            Log.i(logTag, "override $hostname -> ${override.joinToString { it.hostAddress ?: "?" }}")
            return override
        }
        // Hosts without an override fall through to the system resolver.
        return Dns.SYSTEM.lookup(hostname)
    }

    companion object Factory {
        const val logTag = "DebugProxyDns"

        /**
         * Parses the configured overrides into a [Dns] impl.
         *
         * Format: `<host>=<ip>` entries separated by `;`. Whitespace
         * around tokens is trimmed. Hosts with non-IP values are skipped
         * with a warning.
         *
         * Returns `null` when no overrides are configured.
         */
        fun createOverrideDns(): Dns? {
            // No overrides are configured in this build.
            val overrideDns = ""
            // A blank configuration installs no override DNS.
            if (overrideDns.isBlank()) return null
            // If a host appears twice, the later entry wins in toMap.
            val parsed: Map<String, List<InetAddress>> = overrideDns
                .split(';')
                .mapNotNull { entry ->
                    val eq = entry.indexOf('=')
                    // Drops entries without '=' or with nothing before it, e.g. "=x".
                    if (eq <= 0) return@mapNotNull null
                    val host = entry.substring(0, eq).trim().lowercase(locale = Locale.ROOT)
                    val ipText = entry.substring(eq + 1).trim()
                    if (host.isEmpty()) return@mapNotNull null
                    // The literal check keeps getByName from doing a real DNS lookup on a host
                    // name.
                    if (!isIpLiteral(value = ipText)) {
                        Log.w(logTag, "skipping '$host' \u2014 value '$ipText' is not an IP literal")
                        return@mapNotNull null
                    }
                    // A failed parse is logged and skipped, so one bad entry does not discard the
                    // others.
                    runCatching { InetAddress.getByName(ipText) }
                        .onFailure { Log.w(logTag, "skipping '$host' \u2014 bad IP '$ipText'", it) }
                        .getOrNull()
                        ?.let { host to listOf(it) }
                        ?: return@mapNotNull null
                }
                .toMap(HashMap<String, List<InetAddress>>())
            // Returns null when every entry was rejected.
            if (parsed.isEmpty()) return null
            Log.i(logTag, "active for hosts: ${parsed.keys.joinToString()}")
            return DebugProxyDns(overrides = parsed)
        }

        /**
         * True if [value] is non-empty and either consists only of digits
         * and dots (IPv4) or contains a ':' (IPv6).
         */
        fun isIpLiteral(value: String): Boolean = value.isNotEmpty() && (
            value.all { ch: Char -> ch.isDigit() || ch == '.' } || value.contains(':')
            )
    }
}
