package app.storage;

/**
 * Declares no methods; callers cast to SelfieDaoImpl to reach the insert and delete adapters.
 */
public interface SelfieDao {
}
