// Stand-in for the shrunk data-binding library's InverseBindingListener (called members only).
package a.b;

public interface f {
    /** The bound view's value changed. */
    void a();
}
