package app.profile

import android.graphics.Bitmap

/**
 * The signed-in user's profile. Names, e-mail and gender are edited in place before a save;
 * [params] are the server's extra fields (e.g. an e-mail confirmation code) and go back with it.
 */
class UserProfile(
    val id: Long,
    var firstName: String?,
    var middleName: String?,
    var lastName: String?,
    var email: String?,
    var phone: String,
    var gender: Gender,
    val authList: List<String>,
    val groupList: List<String>,
    val status: AccountStatus?,
    params: Map<String, String>,
    var avatar: Bitmap? = null,
    var linkedPersonId: Long? = null
) {
    val params: MutableMap<String, String> = params.toMutableMap()

    val extras: MutableMap<String, String> get() = params

    val photo: Bitmap? get() = avatar

    val name: String get() = fullName()

    /**
     * First and last name, skipping blank parts.
     */
    fun fullName(): String = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    /**
     * The trip screens look for unpaid trips only for an active account.
     */
    fun isDebtCheckEnabled(): Boolean = status == AccountStatus.ACTIVE

    fun hasDebts(): Boolean = isDebtCheckEnabled()

    fun applyGender(gender: Gender) {
        this.gender = gender
    }

    /**
     * A separate copy, so later edits of this profile leave the copy unchanged.
     */
    fun toState() = UserProfile(
        id, firstName, middleName, lastName, email, phone, gender, authList, groupList, status, params,
        avatar, linkedPersonId
    )

    /**
     * The server's numeric gender codes.
     */
    enum class Gender(val value: Int) {
        NOT_SET(0), MALE(1), FEMALE(2);

        val id: Int get() = value

        companion object {
            fun fromValue(value: Int?): Gender = entries.firstOrNull { it.value == value } ?: NOT_SET
        }
    }

    /**
     * The server's numeric account states; an unknown code gives null.
     */
    enum class AccountStatus(val value: Int) {
        NEW(0), ACTIVE(1), BLOCKED(2);

        companion object {
            fun fromValue(value: Int?): AccountStatus? = entries.firstOrNull { it.value == value }
        }
    }
}
