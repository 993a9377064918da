/*
 * Stateless AppModule; the int constructor ignores its argument.
 */
package app.maps.ipc;

public final class DefaultFactory implements AppModule {
   public DefaultFactory() {
   }

   public DefaultFactory(int i) {
   }
}
