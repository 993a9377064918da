/*
 * Copies both parts of a generational id beside the given system id.
 */
package work.model

fun toSystemIdInfo(
    generationalId: WorkGenerationalId,
    systemId: Int
) = SystemIdInfo(
    generationalId.workSpecId, generationalId.generation, systemId
)
