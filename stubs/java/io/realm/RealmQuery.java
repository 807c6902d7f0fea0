// Stand-in for Realm's io.realm.RealmQuery: equality filters and sorting over one table of the
// small in-memory object store of this folder, fields read by reflection; not the real library.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A query over the rows of one model class. Conditions are combined with AND.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Keeps the rows whose field equals the value.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        realm.checkOpen();
        fields.add(field(fieldName));
        values.add(value);
        return this;
    }

    /**
     * A new list of the matching rows, in insertion order.
     */
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (Object row : realm.snapshot(clazz)) {
            if (matches(row)) {
                matches.add(clazz.cast(row));
            }
        }
        return new RealmResults<>(realm, clazz, matches);
    }

    /**
     * Like {@link #findAll()}, sorted by the field (nulls first in ascending order).
     */
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        realm.checkOpen();
        final Field field = field(fieldName);
        Class<?> type = field.getType();
        if (!type.isPrimitive() && !Comparable.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch - "
                    + type.getSimpleName() + " cannot be sorted.");
        }
        Comparator<E> comparator = new Comparator<E>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(E left, E right) {
                Comparable a = (Comparable) read(field, left);
                Comparable b = (Comparable) read(field, right);
                if (a == null || b == null) {
                    return a == null ? (b == null ? 0 : -1) : 1;
                }
                return a.compareTo(b);
            }
        };
        if (sortOrder == Sort.DESCENDING) {
            comparator = Collections.reverseOrder(comparator);
        }
        RealmResults<E> results = findAll();
        Collections.sort(results.rows(), comparator);
        return results;
    }

    private boolean matches(Object row) {
        for (int i = 0; i < fields.size(); i++) {
            Object actual = read(fields.get(i), row);
            Object expected = values.get(i);
            if (actual == null ? expected != null : !actual.equals(expected)) {
                return false;
            }
        }
        return true;
    }

    /** The declared, non-static field of the model class or one of its superclasses. */
    private Field field(String fieldName) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(fieldName) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName
                + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    private static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
