// Stand-in for the Android data binding runtime: the component type the generated bindings pass around.
package android.databinding;

/** No binding adapters of this app need an instance, so it declares nothing. */
public interface DataBindingComponent {
}
