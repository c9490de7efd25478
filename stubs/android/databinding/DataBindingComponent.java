package android.databinding;

/**
 * Stand-in for the data-binding runtime 3.x: the generated component interface. The app's only
 * binding adapter is static, so it declares nothing.
 */
public interface DataBindingComponent {
}
