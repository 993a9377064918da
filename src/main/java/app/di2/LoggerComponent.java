package app.di2;

import app.api.FileCache;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Lets code that is not injected fetch the file logger.
 */
@EntryPoint
@InstallIn({
    SingletonComponent.class
})
public interface LoggerComponent {
    FileCache logger();
}
