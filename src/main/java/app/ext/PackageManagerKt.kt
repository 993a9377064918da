package app.ext

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Returns `true` if the given URL can be handled by an installed package other than those handling any generic web
 * URL.
 *
 * @param url The URL to be checked for resolution.
 *
 * @return `true` if such a package is found, otherwise `false`.
 */
public inline fun PackageManager.canResolveUrl(url: String): Boolean =
    findPreferredAppPackage(url) != null

/**
 * Finds the package name of the first application that can handle the given URL, leaving out the applications that
 * handle any generic web URL.
 *
 * @param url The URL for which to find the package.
 *
 * @return The package name of the application, or `null` if no such application can handle the URL.
 */
@SuppressLint("QueryPermissionsNeeded")
public fun PackageManager.findPreferredAppPackage(url: String): String? {
    // Packages that open a generic https link are collected here so they can be excluded below.
    val defaultPackages = queryIntentActivities(
        Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com")),
        0
    ).map { it.activityInfo.packageName }

    // Keeps the order from queryIntentActivities; null means no matching package or only generic
    // web handlers.
    return queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse(url)), 0)
        .map { it.activityInfo.packageName }
        .minus(defaultPackages)
        .firstOrNull()
}
