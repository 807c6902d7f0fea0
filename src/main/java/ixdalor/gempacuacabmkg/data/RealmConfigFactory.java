/*
 * Builds the Realm configuration; a schema change deletes stored data instead of migrating it.
 */
package ixdalor.gempacuacabmkg.data;

import io.realm.RealmConfiguration;

public class RealmConfigFactory {

    public static RealmConfiguration createConfig() {
        return new RealmConfiguration.Builder()
        .deleteRealmIfMigrationNeeded()
        .build();
    }

}
