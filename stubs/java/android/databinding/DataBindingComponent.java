// Stand-in for the data-binding library's DataBindingComponent (called members only).
package android.databinding;

public interface DataBindingComponent {
}
