// Stand-in for Realm's io.realm.RealmResults: a snapshot list of the rows a query matched in the
// small in-memory object store of this folder; not the real library.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * The rows a {@link RealmQuery} matched, as a read-only list taken when the query ran.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        realm.checkOpen();
        return rows.get(location);
    }

    @Override
    public int size() {
        realm.checkOpen();
        return rows.size();
    }

    /**
     * The first row; throws IndexOutOfBoundsException when there is none.
     */
    public E first() {
        realm.checkOpen();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    /**
     * Removes these rows from the store and empties this list; only inside a write transaction.
     *
     * @return true if any row was deleted
     */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        int removed = realm.delete(clazz, rows);
        rows.clear();
        return removed > 0;
    }

    /** The backing list, for sorting by the query. */
    List<E> rows() {
        return rows;
    }
}
