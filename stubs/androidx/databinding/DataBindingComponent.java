// Stand-in for androidx.databinding.DataBindingComponent of the data binding runtime (not served by any registry).
package androidx.databinding;

/**
 * Supplies instance binding adapters to the bindings. This app's adapters are all static, so the
 * component carries nothing and the default one is null.
 */
public interface DataBindingComponent {
}
