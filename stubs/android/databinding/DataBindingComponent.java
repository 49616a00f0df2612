/*
 * Stand-in for the data-binding runtime (com.android.databinding:library), which no registry
 * here serves. The component of binding adapters: this app declares none.
 */
package android.databinding;

public interface DataBindingComponent {
}
