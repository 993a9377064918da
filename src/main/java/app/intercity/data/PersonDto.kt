/*
 * Gson transfer object for a person that converts in both directions. fromPerson builds it from a
 * Passenger: some values go into personDatas entries under key constants, a flag goes into params,
 * and a numeric value goes into fields. toRoom reads the same keys back into a TrainPersonRoom.
 * Both directions share the companion constants, so renaming a key in one place loses that value
 * on the round trip. Identity rests on id alone through equals and hashCode.
 */
package app.intercity.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.intercity.order.Passenger

data class PersonDto(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("firstName") val firstName: String?,
    @Expose @SerializedName("patronymicName") val patronymicName: String?,
    @Expose @SerializedName("lastName") val lastName: String?,
    @Expose @SerializedName("gender") val gender: Int?,
    @Expose @SerializedName("address") val address: String?,
    @Expose @SerializedName("email") val email: String?,
    @Expose @SerializedName("phone") val phone: String?,
    @Expose @SerializedName("personDatas") val personDatas: List<PersonDatas>?,
    @Expose @SerializedName("params") val params: Map<String, String>?,
    @Expose @SerializedName("fields") val fields: List<FieldValue>?,
) {
    companion object {
        const val PASSPORT_KEY = "passport_id"
        const val PROFILE_KEY = "profile_id"
        const val DOCUMENT_KEY = "document_id"
        const val NATIONALITY_KEY = "nationality"
        const val IS_NATIONAL_KEY = "is_national"

        /**
         * Each optional collection is built separately. Any collection left empty becomes null, so
         * Gson, which skips nulls by default, leaves that field out of the JSON.
         */
        fun fromPerson(person: Passenger): PersonDto {
            // Each non-null source value adds one entry under its own key, so the list holds zero
            // to three entries. With none, the list turns into null.
            val personDatas = buildList {
                person.comment?.let { value ->
                    add(personData(person, PASSPORT_KEY, value))
                }
                person.orderItemId?.let { profileId ->
                    add(personData(person, PROFILE_KEY, profileId.toString()))
                }
                person.ticketCategory?.let { value ->
                    add(personData(person, DOCUMENT_KEY, value))
                }
            }.takeUnless { it.isEmpty() }

            // Only "true" is ever put. toRoom reads a missing key as not "true".
            val params = buildMap<String, String> {
                if (person.infant) {
                    put(IS_NATIONAL_KEY, "true")
                }
            }.takeUnless { it.isEmpty() }

            val fields = buildList {
                // The value is sent as a string. toRoom parses it back with toLongOrNull, so a
                // non-numeric string would come back as null.
                person.birthDate?.let { nationalityId ->
                    add(FieldValue(key = NATIONALITY_KEY, id = nationalityId.toString()))
                }
            }.takeUnless { it.isEmpty() }

            return PersonDto(
                id = person.id.takeIf { it != 0L }?.toString(),
                firstName = person.firstName,
                patronymicName = person.middleName,
                lastName = person.lastName,
                gender = person.genderCode,
                address = person.email,
                email = person.phone,
                phone = person.documentNumber,
                personDatas = personDatas,
                params = params,
                fields = fields,
            )
        }

        /**
         * Each entry is new, so its own id is null, and it is always active. It is linked to the
         * person id, or to null when that id is 0.
         */
        private fun personData(person: Passenger, dentryKey: String, number: String): PersonDatas =
            PersonDatas(
                id = null,
                number = number,
                dentryKey = dentryKey,
                active = true,
                personId = person.id.takeIf { it != 0L }?.toString(),
            )
    }

    /**
     * One keyed value of a person; findValueByKey matches on dentryKey, while dkey keeps its
     * constant default in fromPerson.
     */
    data class PersonDatas(
        @Expose @SerializedName("id") val id: Long?,
        @Expose @SerializedName("number") val number: String?,
        @Expose @SerializedName("dkey") val dkey: String = "data_type",
        @Expose @SerializedName("dentryKey") val dentryKey: String?,
        @Expose @SerializedName("active") val active: Boolean,
        @Expose @SerializedName("personId") val personId: String?,
    )

    /**
     * A key and id pair; fromPerson only ever fills the nationality key.
     */
    data class FieldValue(
        @Expose @SerializedName("key") var key: String? = null,
        @Expose @SerializedName("id") var id: String? = null,
    )

    // Two persons are equal only when both carry the same non-null id.
    override fun equals(other: Any?): Boolean = id != null && other is PersonDto && id == other.id

    /**
     * The hash comes from the id parsed as a Long, so "42" hashes like 42L. A null or non-numeric
     * id hashes the same as null.
     */
    override fun hashCode(): Int = id?.toLongOrNull().hashCode()

    // Prefers an active entry for the key, otherwise takes any entry with that key.
    private fun findValueByKey(key: String): String? =
        (personDatas?.find { it.active && it.dentryKey == key }
            ?: personDatas?.firstOrNull { it.dentryKey == key })?.number

    /**
     * A null or non-numeric id becomes 0, so fromPerson followed by toRoom maps 0 back to 0.
     */
    fun toRoom() = TrainPersonRoom().also {
        it.id = id?.toLongOrNull() ?: 0L
        it.firstName = this.firstName
        it.patronymicName = this.patronymicName
        it.lastName = this.lastName
        it.gender = this.gender ?: 0
        it.address = this.address
        it.email = this.email
        it.phone = this.phone
        // The value is true unless params holds exactly "true", so a null params map or a missing
        // key gives true.
        it.isMainDocPassport = params?.get(IS_NATIONAL_KEY) != "true"
        it.mainDocNumberNew = findValueByKey(PASSPORT_KEY)
        // A profile number that does not parse as a Long is stored as null.
        it.profileIdNew = findValueByKey(PROFILE_KEY)?.toLongOrNull()
        it.profileDocNumberNew = findValueByKey(DOCUMENT_KEY)
        // The first field with the nationality key wins. A non-numeric id gives null.
        it.nationalityId = fields?.find { it.key == NATIONALITY_KEY }?.id?.toLongOrNull()
    }

    /**
     * Produces the same text as a generated data class toString, listing every constructor
     * property.
     */
    override fun toString(): String =
        "PersonDto(id=$id, firstName=$firstName, patronymicName=$patronymicName, lastName=$lastName, gender=$gender, address=$address, email=$email, phone=$phone, personDatas=$personDatas, params=$params, fields=$fields)"
}
