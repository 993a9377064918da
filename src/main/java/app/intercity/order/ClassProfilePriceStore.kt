package app.intercity.order

/**
 * Interface cho lớp lưu trữ giá hồ sơ lớp
 */
interface ClassProfilePriceStore {
    /**
     * IDs are Strings here, while ClassPriceApi takes them as Long.
     */
    suspend fun findByCoachClassAndProfile(coachClassId: String, profileId: String): List<ClassProfilePrice>
    suspend fun saveAll(items: List<ClassProfilePrice>)
}
