package com.garratro.billet.clientv2.data.config

import org.json.JSONObject

/**
 * Password rules of a security policy: the role it applies to, the pattern a valid password
 * matches and the requirements text per language ("passwordText_<lang>", then "passwordText").
 */
class PasswordPolicy(private val json: JSONObject) {

    fun isRoleClient(): Boolean = json.optString("role").equals("CLIENT", ignoreCase = true)

    fun getValidPasswordPattern(): String? = json.optString("validPasswordPattern").takeUnless { it.isBlank() }

    fun getLocalizedPasswordText(languageCode: String): String? =
        json.optString("passwordText_$languageCode").takeUnless { it.isBlank() }
            ?: json.optString("passwordText").takeUnless { it.isBlank() }

    companion object {
        // null for JSON that does not parse into an object
        fun parse(json: String): PasswordPolicy? = try {
            PasswordPolicy(JSONObject(json))
        } catch (e: Exception) {
            null
        }
    }
}
