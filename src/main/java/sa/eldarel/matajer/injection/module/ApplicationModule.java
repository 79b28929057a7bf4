/*
 * Supplies the Application as the Context qualified by @ApplicationContext, so injected code gets
 * a context that lives as long as the app.
 */
package sa.eldarel.matajer.injection.module;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;
import sa.eldarel.matajer.injection.ApplicationContext;

@Module
public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return application;
    }
}
