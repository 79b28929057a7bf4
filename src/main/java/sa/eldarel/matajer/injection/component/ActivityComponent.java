package sa.eldarel.matajer.injection.component;

/**
 * Named by ProductsAdapter's (unused) field; injection goes through {@link ApplicationComponent}.
 */
public interface ActivityComponent {
}
