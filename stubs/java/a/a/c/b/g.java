// Stand-in for the shrunk Room runtime's RoomSQLiteQuery (called members only).
package a.a.c.b;

public class g {
    /** Bind type per 1-based index: 1 null, 2 long, 3 double, 4 string, 5 blob. */
    public final int[] g;
    public final long[] c;
    public final double[] d;
    public final String[] e;
    public final byte[][] f;
    final String sql;

    private g(String sql, int argCount) {
        this.sql = sql;
        g = new int[argCount + 1];
        c = new long[argCount + 1];
        d = new double[argCount + 1];
        e = new String[argCount + 1];
        f = new byte[argCount + 1][];
    }

    public static g a(String sql, int argCount) {
        return new g(sql, argCount);
    }

    /** Release: nothing is pooled here. */
    public void b() {
    }

    Object[] args() {
        Object[] args = new Object[g.length - 1];
        for (int i = 1; i < g.length; i++) {
            switch (g[i]) {
                case 2: args[i - 1] = c[i]; break;
                case 3: args[i - 1] = d[i]; break;
                case 4: args[i - 1] = e[i]; break;
                case 5: args[i - 1] = f[i]; break;
                default: args[i - 1] = null;
            }
        }
        return args;
    }
}
