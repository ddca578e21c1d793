/*
 * Holds only a public static instance field, with no other members.
 */
package stealthmode.database;

public class StealthmodeRepositoryHolder  {

    public static StealthmodeRepositoryHolder instance;

}
