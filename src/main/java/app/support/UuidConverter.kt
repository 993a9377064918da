/*
 * Converts a UUID to and from 16 bytes, high half first, in ByteBuffer's default big-endian order.
 */
@file:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)

package app.support

import androidx.annotation.RestrictTo
import java.nio.ByteBuffer
import java.util.UUID

/**
 * Bytes past the sixteenth are ignored; fewer than sixteen make getLong throw
 * BufferUnderflowException.
 */
fun fromBytes(bytes: ByteArray): UUID {
    val buffer = ByteBuffer.wrap(bytes)
    val high = buffer.getLong()
    val low = buffer.getLong()
    return UUID(high, low)
}

fun toBytes(uuid: UUID): ByteArray {
    val buffer = ByteBuffer.wrap(ByteArray(16))
    buffer.putLong(uuid.mostSignificantBits)
    buffer.putLong(uuid.leastSignificantBits)
    return buffer.array()
}
