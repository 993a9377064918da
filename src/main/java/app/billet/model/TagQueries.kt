/*
 * Suspending lookups of Card lists: all of them, filtered, or by id.
 */
package app.billet.model

interface TagQueries {
    suspend fun getTags(includeBlocked: Boolean): List<Card>
    suspend fun fetchAllTags(): List<Card>
    suspend fun getTagsById(tagId: Long?): List<Card>
}
