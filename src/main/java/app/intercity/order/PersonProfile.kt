package app.intercity.order

import app.auth.AppConfig
import app.format.SearchableItem

class PersonProfile(
    val nameDisplay: String,
    val nameRaw: String,
    val idString: String,
    val profileWarningHtml: String?,
    val profileRestrictionHtml: String?,
    val shouldOnlyOne: Boolean,
    val needRuleConfirm: Boolean,
    val isRegular: Boolean,
    private val idLong: Long,
    @JvmField val params: Map<String, String>,
) : SearchableItem {
    /**
     * Profiles built from a display name alone all get id 0, so they are all equal to each other.
     */
    override val id: Long = idLong

    /** Profile with only a display name set. */
    constructor(nameDisplay: String) : this(nameDisplay, "", "", null, null, false, false, true, 0L, emptyMap())

    fun hasParam(param: String): Boolean {
        val value = params[param]
        // True for "true" in any letter case or for "1"; a missing key or any other value gives
        // false.
        return value?.toBoolean() == true || value == "1"
    }

    override val displayText: String
        get() = nameDisplay

    override fun equals(other: Any?): Boolean = other is PersonProfile && other.id == id

    override fun hashCode(): Int = id.hashCode()

    companion object PersonProfileFilter {
        /**
         * Filter profiles according to profile filter
         * @param personProfilesFilter  filter options
         * @param raw                   source profiles
         * @return filtered profiles
         */
        fun filterByRawNames(personProfilesFilter: Array<String>?, raw: List<PersonProfile>): List<PersonProfile> {
            // A null filter returns the same list instance, not a copy.
            if (personProfilesFilter == null) {
                return raw
            } else {
                val filtered = ArrayList<PersonProfile>()
                for (v in raw) {
                    // Если профиль прошел фильтр
                    if (personProfilesFilter.contains(v.nameRaw)) {
                        filtered.add(v)
                    }
                }
                return filtered
            }
        }

        /** Profiles from the config filtered by the configured profile filter. */
        fun getFilteredProfiles(config: AppConfig): List<PersonProfile> =
            filterByRawNames(config.personProfilesFilter, config.personProfiles)

        /**
         * Filter profiles depending on chosen nation.
         * @param config configuration with document fields and source profiles
         * @param idNation selected nation identifier
         * @return filtered usable profiles
         */
        fun getProfilesForNation(config: AppConfig, idNation: String?): List<PersonProfile> {
            // idRaw is non-null, so a null idNation never matches; the result is then every
            // profile, with the name filter skipped.
            val nationField = config.documentFields.firstOrNull { it.idRaw == idNation }
                ?: return config.personProfiles
            val linked = ArrayList<PersonProfile>()
            for (profile in config.personProfiles) {
                // A null childFieldIds matches no profile.
                if (nationField.childFieldIds?.contains(profile.idLong) == true) {
                    linked.add(profile)
                }
            }
            // No profile linked to the nation falls back to the whole filtered list.
            if (linked.isEmpty()) {
                return getFilteredProfiles(config)
            }
            // This can still be empty if the name filter excludes every linked profile.
            return filterByRawNames(config.personProfilesFilter, linked)
        }
    }
}
