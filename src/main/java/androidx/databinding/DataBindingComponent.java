package androidx.databinding;

/**
 * The data-binding compiler normally generates this interface; the app declares no binding adapters
 * that need a component, so it is empty.
 */
public interface DataBindingComponent {
}
