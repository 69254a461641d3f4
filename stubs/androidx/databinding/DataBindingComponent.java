// Stand-in for androidx data binding's runtime (not served on Maven Central): the component
// interface that generated bindings pass along. No binding adapters are used, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
