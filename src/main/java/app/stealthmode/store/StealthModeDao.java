package app.stealthmode.store;

/**
 * The DAO type the repository hands out. Callers cast it to StealthModeDaoImpl, so it declares
 * nothing.
 */
public interface StealthModeDao {
}
