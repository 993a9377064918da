package testing

import androidx.test.core.app.ApplicationProvider
import android.app.Application
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.ParameterizedType
import javax.inject.Provider

/**
 * The app's singletons as its Hilt graph builds them. The tests are not run through Hilt's
 * annotation processor, so they can declare no entry point of their own: this reads the provider
 * that the generated singleton component holds for [type].
 */
object AppSingletons {

    fun <T : Any> get(type: Class<T>): T {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val component = (app as GeneratedComponentManager<*>).generatedComponent()
        var c: Class<*>? = component.javaClass
        while (c != null) {
            for (f in c.declaredFields) {
                if (!Provider::class.java.isAssignableFrom(f.type)) continue
                val g = f.genericType as? ParameterizedType ?: continue
                if (g.actualTypeArguments.singleOrNull() != type) continue
                f.isAccessible = true
                val provider = f.get(component) as? Provider<*> ?: continue
                return type.cast(provider.get())
            }
            c = c.superclass
        }
        throw IllegalStateException("the app's singleton component holds no ${type.name}")
    }

    inline fun <reified T : Any> get(): T = get(T::class.java)
}
