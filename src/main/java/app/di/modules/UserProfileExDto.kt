/*
 * Converts between the Gson-mapped JSON form of a user profile and the UserProfile domain model.
 * fromProfile builds the outgoing form, and toProfile parses the incoming one. The JSON keys
 * "patronymicName" and "authList" map to middleName and roleList. Every field is nullable, so
 * toProfile supplies defaults and gives up only when the id is unusable.
 */
package app.di.modules

import android.graphics.Bitmap
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.format.digitsOnly
import app.profile.UserProfile

/**
 * DTO data class for the User profile
 */
@Suppress("unused")
data class UserProfileExDto(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("firstName")
    val firstName: String?,
    @Expose
    @SerializedName("patronymicName")
    val middleName: String?,
    @Expose
    @SerializedName("lastName")
    val lastName: String?,
    @Expose
    @SerializedName("email")
    val email: String?,
    @Expose
    @SerializedName("phone")
    val phone: String?,
    @Expose
    @SerializedName("gender")
    val gender: String?,
    @Expose
    @SerializedName("authList")
    val roleList: List<String>?,
    @Expose
    @SerializedName("groups")
    val groupList: List<UserGroup>?,
    @Expose
    @SerializedName("status")
    val status: String?,
    @Expose
    @SerializedName("params")
    val params: Map<String, String>?
) {
    companion object {
        /**
         * Gender is sent as its numeric value in string form, for example "1". Roles, groups and
         * status are left null because they are not taken from the profile.
         */
        fun fromProfile(profile: UserProfile) = UserProfileExDto(
            id = profile.id.toString(),
            firstName = profile.firstName,
            middleName = profile.middleName,
            lastName = profile.lastName,
            email = profile.email,
            phone = profile.phone,
            gender = profile.gender.value.toString(),
            roleList = null,
            groupList = null,
            status = null,
            params = profile.params
        )
    }

    /**
     * The `?: return null` inside the argument list exits the whole function, so an id of null or
     * "abc" yields null instead of a profile. Gender "2" becomes fromValue(2), and a non-numeric
     * gender or status passes null to fromValue. Groups are reduced to their names, and null names
     * are dropped. Missing params become an empty mutable map.
     */
    fun toProfile(avatar: Bitmap? = null): UserProfile? { return UserProfile(
        id = id?.toLongOrNull() ?: return null,
        firstName = firstName,
        middleName = middleName,
        lastName = lastName,
        email = email,
        phone = phone.digitsOnly(),
        gender = UserProfile.Gender.fromValue(gender?.toIntOrNull()),
        authList = roleList?.filterNotNull() ?: emptyList(),
        groupList = groupList?.mapNotNull { it?.name } ?: emptyList(),
        status = UserProfile.AccountStatus.fromValue(status?.toIntOrNull()),
        params = params ?: mutableMapOf(),
        avatar = avatar
    ) }

    /**
     * DTO data class for the User's group
     */
    data class UserGroup(
        @Expose
        @SerializedName("id")
        val id: String?,
        @Expose
        @SerializedName("name")
        val name: String?
    )

    /**
     * Lists every constructor property in declaration order, using the Kotlin property names
     * rather than the JSON keys.
     */
    override fun toString(): String {
        return "UserProfileExDto(" +
                "id=$id, " +
                "firstName=$firstName, " +
                "middleName=$middleName, " +
                "lastName=$lastName, " +
                "email=$email, " +
                "phone=$phone, " +
                "gender=$gender, " +
                "roleList=$roleList, " +
                "groupList=$groupList, " +
                "status=$status, " +
                "params=$params" +
                ")"
    }
}
