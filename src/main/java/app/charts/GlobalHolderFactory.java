/*
 * Factory whose get resolves an EventRepository from its provider and passes it to provide, which
 * builds a RawDeleteStationsQuery around it.
 */
package app.charts;

import app.events.EventRepository;

import l00.e_2;
import l00.h_2;
import l00.w_2;
import l00.x_2;

/** Factory that creates {@link RawDeleteStationsQuery}. */
@e_2
@w_2
@x_2
public final class GlobalHolderFactory implements h_2<RawDeleteStationsQuery> {

    public final l00.t_2<EventRepository> dataProvider;

    public GlobalHolderFactory(l00.t_2<EventRepository> dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public RawDeleteStationsQuery get() {
        return provide(dataProvider.get());
    }

    public static GlobalHolderFactory create(l00.t_2<EventRepository> dataProvider) {
        return new GlobalHolderFactory(dataProvider);
    }

    /**
     * A new query is constructed on every call and nothing is cached here, so two get calls yield
     * two distinct instances.
     */
    public static RawDeleteStationsQuery provide(EventRepository repository) {
        return new RawDeleteStationsQuery(repository);
    }
}
