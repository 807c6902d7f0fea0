/*
 * Fixed-size hash map from Type to a value. It finds its bucket from the key's identity hash and
 * compares keys by reference, with colliding entries chained in singly linked lists.
 */
package com.alibaba.fastjson.d;

import java.lang.reflect.Type;

public class b<V> {
    /**
     * Bucket mask, size minus one. With a power-of-two size such as 1024, the mask 1023 keeps the
     * low ten bits of the hash.
     */
    private final int b;
    private final a<V>[] a;

    public b(int size) {
        this.b = size - 1;
        this.a = new a[size];
    }

    /**
     * Returns the value stored under this exact key object, or null when it is absent; an equal
     * but distinct Type is not found.
     */
    public final V a(Type key) {
        for (a<V> entry = this.a[System.identityHashCode(key) & this.b];
             entry != null;
             entry = entry.d) {
            if (key == entry.b) {
                return entry.c;
            }
        }
        return null;
    }

    /**
     * Replaces the value and returns true when the key object is already present. Otherwise it
     * prepends a new entry to the bucket and returns false.
     */
    public boolean a(Type key, V value) {
        int hash = System.identityHashCode(key);
        int index = hash & this.b;
        for (a<V> entry = this.a[index]; entry != null; entry = entry.d) {
            if (key == entry.b) {
                entry.c = value;
                return true;
            }
        }
        this.a[index] = new a<>(key, value, hash, this.a[index]);
        return false;
    }

    /**
     * Chain node holding the key, a mutable value, the next node and the cached identity hash.
     */
    protected static final class a<V> {
        public final Type b;
        public V c;
        public final a<V> d;
        public final int a;

        public a(Type key, V value, int hash, a<V> next) {
            this.b = key;
            this.c = value;
            this.d = next;
            this.a = hash;
        }
    }
}
