/*
 * Has no members; its annotations reference EventsApiModule and three jz classes.
 */
package com.garratro.billet.clientv2.data.events;

@fz.h_2(includes = EventsApiModule.class)
@hz.e_2({
  jz.a_2.class,
  jz.c_2.class,
  jz.f_2.class
})
@wz.a_2(topLevelClass = EventsApiModule.class)
public final class EventsComponentModule {
}
