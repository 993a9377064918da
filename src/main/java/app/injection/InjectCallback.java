/*
 * Adapts Cap.handleResult to a Kotlin one-argument function: the component, injector and position
 * are fixed at construction, and the argument is supplied at call time.
 */
package app.injection;

import app.component.Component;
import app.data.DatabaseConnection;

import kotlin.jvm.functions.Function1;

public final class InjectCallback implements Function1 {
    public final Component component;
    public final Cap injector;
    public final int position;

    public InjectCallback(Component component, Cap injector, int position) {
        this.component = component;
        this.injector = injector;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-null argument that is not a DatabaseConnection fails this cast with
        // ClassCastException.
        Cap.handleResult(this.component, this.injector, this.position, (DatabaseConnection) obj);
        throw null;
    }
}
