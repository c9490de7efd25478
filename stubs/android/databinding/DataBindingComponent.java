/*
 * Stand-in for the data-binding runtime 3.x: the generated component interface. The app's only
 * binding adapter is static, so it declares nothing.
 */
package android.databinding;

public interface DataBindingComponent {
}
