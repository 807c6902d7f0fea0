package ixdalor.gempacuacabmkg.data;

import io.realm.af;

public class RealmConfigFactory {

    /**
     * Builds a new config on every call. Every repository and presenter here takes its config from
     * this method.
     */
    public static af createConfig() {
        return new af.a()
        .a()
        .b();
    }

}
