/*
 * Declares the single injection entry point that BaseMessagingService.injectMembers() calls on its
 * component to populate a MessagingService.
 */
package app.billet.injection;

import com.garratro.billet.clientv2.transport.MessagingService;

@hz.e_2(jz.d_2.class)
@wz.a_2(topLevelClass = MessagingService.class)
@yz.e_2
public interface MessagingServiceComponent {
    void inject(MessagingService service);
}
