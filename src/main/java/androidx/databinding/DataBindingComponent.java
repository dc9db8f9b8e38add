package androidx.databinding;

/**
 * Holds the app's instance binding adapters; a normal Android build generates it. The app has none.
 */
public interface DataBindingComponent {
}
