package app.auth

interface Region {
    fun getCode(): String
    fun isActive(): Boolean
    fun isDefault(): Boolean
    
    fun getOrder(): Int
    /**
     * The display and short names may be null, but the code never is.
     */
    fun getDisplayName(): String?

    fun getShortName(): String?

    fun getFlagResourceId(): Int

    fun getNameResourceId(): Int
}
