package androidx.databinding;

/**
 * The app's binding component; with no binding adapters it has no members, as the data-binding
 * compiler writes it.
 */
public interface DataBindingComponent {
}
