/*
 * Holds a -1 id sentinel and builds a generational id from a WorkSpec.
 */
package work.model

const val INVALID_ID: Long = -1

fun WorkSpec.toWorkGenerationalId(): WorkGenerationalId =
    WorkGenerationalId(id, getGenerationValue)
