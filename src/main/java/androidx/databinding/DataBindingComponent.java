package androidx.databinding;

/**
 * The component that a Gradle build generates for binding adapters; this app declares none.
 */
public interface DataBindingComponent {
}
