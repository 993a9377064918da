/*
 * Declares the injectApp member-injection method for App, installed in SingletonComponent, which
 * the root component implements.
 */
package app.di;

import com.garratro.billet.clientv2.App;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import app.di.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = App.class)
@GeneratedEntryPoint
public interface AppComponentInterface {
    void injectApp(App app);
}
