package androidx.databinding;

/**
 * The app's binding component. No binding adapter here is an instance method, so it declares no
 * getters; the runtime only passes it through.
 */
public interface DataBindingComponent {
}
