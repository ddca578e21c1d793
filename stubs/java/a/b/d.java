// Stand-in for the shrunk data-binding library's DataBindingComponent (called members only).
package a.b;

public interface d {
}
