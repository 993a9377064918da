/*
 * Builds NewsViewModel instances from five providers, one per constructor argument. get() reads
 * every provider again on each call and passes the values to newInstance, which calls the
 * constructor directly. create only wraps the constructor, and newInstance can be used on its own
 * when the five dependencies are already in hand.
 */
package app.news2;

import app.api.FileCache;
import app.api.PrefsStore;

import app.auth.AppConfig;

import l00.e_2;
import l00.h_2;
import l00.t_2;

import app.news.CityNewsSource;
import app.news.NewsDao;

@e_2
@l00.w_2
@l00.x_2
public final class ViewModelFactory_Factory implements h_2<NewsViewModel> {
    /**
     * Field names follow constructor position: firstProvider feeds newsSource and fifthProvider
     * feeds fileCache.
     */
    public final t_2<CityNewsSource> firstProvider;

    public final t_2<NewsDao> secondProvider;

    public final t_2<AppConfig> thirdProvider;

    public final t_2<PrefsStore> fourthProvider;

    public final t_2<FileCache> fifthProvider;

    /**
     * Stores the five providers without reading them; nothing is resolved until get() runs.
     */
    public ViewModelFactory_Factory(t_2<CityNewsSource> firstProvider,
            t_2<NewsDao> secondProvider, t_2<AppConfig> thirdProvider,
            t_2<PrefsStore> fourthProvider, t_2<FileCache> fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public NewsViewModel get() {
        // Arguments are evaluated left to right, so if one provider throws, the later ones are not
        // read and no view model is built.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
    }

    public static ViewModelFactory_Factory create(t_2<CityNewsSource> firstProvider,
            t_2<NewsDao> secondProvider, t_2<AppConfig> thirdProvider,
            t_2<PrefsStore> fourthProvider, t_2<FileCache> fifthProvider) {
        return new ViewModelFactory_Factory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    public static NewsViewModel newInstance(CityNewsSource newsSource, NewsDao dao,
            AppConfig appConfig, PrefsStore prefsStore, FileCache fileCache) {
        return new NewsViewModel(newsSource, dao, appConfig, prefsStore, fileCache);
    }
}
