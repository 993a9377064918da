/*
 * Base for the app's Firebase messaging service. It lazily builds one component manager per
 * service and uses that manager's component to fill the service's fields. onCreate() injects first
 * and then continues with the Firebase setup.
 */
package app.billet.injection;

import com.garratro.billet.clientv2.transport.MessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;

import m.i_2;

import pz.o_2;

public abstract class BaseMessagingService extends FirebaseMessagingService
        implements yz.d_2 {

    public final Object componentLock = new Object();

    public volatile o_2 cachedComponentManager;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public o_2 createComponentManager() {
        return new o_2(this);
    }

    @Override
    public final o_2 componentManager() {
        // Double-checked locking on the volatile field makes createComponentManager() run at most
        // once, even when several threads ask at the same time.
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * The cast to MessagingService requires the concrete subclass to be that class, and the
     * injected flag makes repeat calls no-ops.
     */
    public void injectMembers() {
        if (!injected) {
            injected = true;
            ((MessagingServiceComponent) generatedComponent()).inject((MessagingService) this);
        }
    }

    public boolean injected = false;

    @i_2
    @Override
    public void onCreate() {
        // Inject members before super.onCreate().
        injectMembers();
        super.onCreate();
    }
}
