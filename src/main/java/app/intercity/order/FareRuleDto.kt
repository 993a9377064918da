package app.intercity.order

/** A gender choice for a passenger, by the code the server stores. */
data class FareRuleDto(val code: Int)
