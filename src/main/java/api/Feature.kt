package api

/**
 * Optional features the configuration switches on by name (its "features" list).
 */
enum class Feature {
    ACCOUNTS,
}
