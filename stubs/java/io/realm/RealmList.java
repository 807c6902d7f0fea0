// Stand-in for Realm's io.realm.RealmList: a to-many field of a stored model in the small
// in-memory object store of this folder, here a plain ArrayList; not the real library.
package io.realm;

import java.util.ArrayList;

/**
 * List field of a model. It holds the objects themselves, as an unmanaged RealmList does.
 */
public class RealmList<E> extends ArrayList<E> {

    private static final long serialVersionUID = 1L;

    public RealmList() {
        super();
    }
}
