// Stand-in for the shrunk notification-compat library's RemoteInput (a placeholder: no member is called).
package a.c.c.a;

public class Y {
}
