/*
 * Fills a MessagingService's processor field with a PushNotificationHandler. a() pulls a fresh
 * value from the held supplier on each call. injectProcessor() assigns a handler the caller
 * already has.
 */
package app.billet.injection;

import com.garratro.billet.clientv2.transport.MessagingService;

import l00.k_2;
import l00.t_2;
import l00.w_2;

@l00.e_2
@w_2
public final class MessagingServiceMembersInjector implements fz.g_2<MessagingService> {
    public final t_2<PushNotificationHandler> processorProvider;

    public MessagingServiceMembersInjector(t_2<PushNotificationHandler> processorProvider) {
        this.processorProvider = processorProvider;
    }

    /**
     * Returns the injector typed as fz.g_2; the supplier is not read until a() runs.
     */
    public static fz.g_2<MessagingService> create(
            t_2<PushNotificationHandler> processorProvider) {
        return new MessagingServiceMembersInjector(processorProvider);
    }

    @Override
    public void a(MessagingService instance) {
        instance.processor = processorProvider.get();
    }

    @k_2("com.garratro.billet.clientv2.transport.MessagingService.processor")
    public static void injectProcessor(MessagingService instance,
                                       PushNotificationHandler processor) {
        instance.processor = processor;
    }
}
