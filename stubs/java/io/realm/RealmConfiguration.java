// Stand-in for Realm's io.realm.RealmConfiguration: the configuration handed to
// Realm.getInstance in the small in-memory object store of this folder, not the real library.
package io.realm;

/**
 * Configuration of a {@link Realm}. The in-memory store has no schema versions, so the only
 * option only records the caller's choice.
 */
public class RealmConfiguration {

    private final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    @Override
    public String toString() {
        return "RealmConfiguration{deleteRealmIfMigrationNeeded=" + deleteRealmIfMigrationNeeded + "}";
    }

    /**
     * Builds a {@link RealmConfiguration}.
     */
    public static class Builder {

        private boolean deleteRealmIfMigrationNeeded;

        public Builder() {
        }

        /**
         * Asks for the stored data to be dropped instead of migrated when the schema changes.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
