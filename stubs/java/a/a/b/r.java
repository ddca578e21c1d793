// Stand-in for the shrunk lifecycle library's Observer (called members only).
package a.a.b;

public interface r<T> {
    /** Receives the new value. */
    void a(T value);
}
