package testing

import androidx.compose.runtime.MutableState

/** Calls this object's own (private) member [name] taking [args], as its control calls it. */
fun Any.callPrivate(name: String, vararg args: Any?): Any? =
    javaClass.declaredMethods.first { it.name == name && it.parameterCount == args.size }
        .apply { isAccessible = true }.invoke(this, *args)

/** This object's own (private) field [name]. */
@Suppress("UNCHECKED_CAST")
fun <T> Any.privateField(name: String): T = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

/** The Compose state of this object's private property [name]: the field holding it, or the delegate of a `by mutableStateOf`. */
fun <T> Any.composeState(name: String): MutableState<T> =
    privateField(if (javaClass.declaredFields.any { it.name == name }) name else "$name\$delegate")
