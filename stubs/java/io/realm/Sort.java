// Stand-in for Realm's io.realm.Sort: the sort order of RealmQuery.findAllSorted in the small
// in-memory object store of this folder, not the real library.
package io.realm;

/**
 * Sort order for {@link RealmQuery#findAllSorted(String, Sort)}.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
