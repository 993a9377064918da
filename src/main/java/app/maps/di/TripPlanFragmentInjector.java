/*
 * Member injector for DialogTripPlanCompose: a fetches a CityCache from the provider and passes it
 * to injectCache, which writes the fragment's cache field.
 */
package app.maps.di;

import fz.g_2;

import l00.e_2;
import l00.t_2;
import l00.w_2;

/**
 * Member injector that sets the cache field of {@link DialogTripPlanCompose}.
 */
@e_2
@w_2
public final class TripPlanFragmentInjector implements g_2<DialogTripPlanCompose> {

    public final t_2<app.api.CityCache> cacheProvider;

    public TripPlanFragmentInjector(t_2<app.api.CityCache> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    @l00.k_2("com.garratro.billet.clientv2.maps.DialogTripPlanCompose.cache")
    public static void injectCache(DialogTripPlanCompose instance, app.api.CityCache cache) {
        instance.cache = cache;
    }

    @Override
    public void a(DialogTripPlanCompose instance) {
        // Each call asks the provider again, so repeated injection assigns whatever the provider
        // returns at that time.
        injectCache(instance, cacheProvider.get());
    }

    public static g_2<DialogTripPlanCompose> create(t_2<app.api.CityCache> cacheProvider) {
        return new TripPlanFragmentInjector(cacheProvider);
    }
}
