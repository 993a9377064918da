package api

/**
 * Optional features, each on while the configured menu shows the item of the same name.
 */
enum class Feature {
    ACCOUNTS,
}
