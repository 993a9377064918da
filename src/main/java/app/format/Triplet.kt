/*
 * Holds three strings and compares them by value across all three fields. hashCode XORs the three
 * field hashes, so equal triplets hash alike, and the same strings in another order also share a
 * hash.
 */
package app.format

class Triplet(
    val first: String,
    val second: String,
    val third: String
) {

    override fun equals(other: Any?): Boolean {
        return other is Triplet && other.first == this.first && other.second == this.second
                && other.third == this.third
    }

    override fun hashCode(): Int {
        return this.first.hashCode() xor this.second.hashCode() xor this.third.hashCode()
    }

    override fun toString(): String {
        return "Triplet {$first, $second, $third}"
    }
}
