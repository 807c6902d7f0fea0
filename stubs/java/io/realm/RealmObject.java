// Stand-in for Realm's io.realm.RealmObject: the plain base class of the stored models in the
// small in-memory object store of this folder, not the real library.
package io.realm;

/**
 * Base class of every model kept in the {@link Realm} store. It carries no state of its own.
 */
public abstract class RealmObject {
}
