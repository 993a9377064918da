/*
 * Names one generation of a work spec. Equality compares both fields.
 */
package work.model

data class WorkGenerationalId(
    public val workSpecId: String,
    public val generation: Int
)
