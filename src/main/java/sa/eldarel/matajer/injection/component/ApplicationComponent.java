/*
 * Dagger generates the implementation of this interface. The two inject methods fill the injected
 * fields of a ProductsAdapter or a MyCallBackBasicFragment, and the two getters hand out the
 * shared instances directly to code that is not injected.
 */
package sa.eldarel.matajer.injection.component;

import javax.inject.Singleton;

import dagger.Component;
import sa.eldarel.matajer.adapters.productsAdapters.ProductsAdapter;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment;
import sa.eldarel.matajer.injection.module.ApplicationModule;
import sa.eldarel.matajer.utility.MyPreferences;
import sa.eldarel.matajer.utility.language.LanguageUtils;

/**
 * The app-wide component, built once in MyApp: MyPreferences and LanguageUtils are singletons.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    void inject(ProductsAdapter adapter);

    void inject(MyCallBackBasicFragment fragment);

    MyPreferences preferences();

    LanguageUtils languageUtils();
}
