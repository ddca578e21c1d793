/*
 * Reads one stealth-mode configuration row by id, through the DAO of the repository passed to the
 * constructor.
 */
package stealthmode.database;

import app.stealthmode.store.StealthModeDaoImpl;

import com.pridanex.scout.stealthmode.repository.LocalRepository;

import stealthmode.model.StealthmodeConfigEntity;

public class StealthmodeConfigLoader {

    public static StealthmodeConfigLoader instance;
    public LocalRepository repository;

    public StealthmodeConfigLoader(LocalRepository repository, StealthmodeRepositoryHolder holder) {
        this.repository = repository;
    }

    /**
     * The DAO is cast to StealthModeDaoImpl, so a DAO of any other class makes this throw
     * ClassCastException.
     */
    public StealthmodeConfigEntity loadConfig(int id) {
        return ((StealthModeDaoImpl) repository.getDao()).findStealthMode(id);
    }
}
