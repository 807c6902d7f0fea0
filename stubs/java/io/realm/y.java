// Stand-in for the accessor interface Realm's annotation processor generates for Kota
// (ixdalor.gempacuacabmkg.model.wilayah.Kota), kept under its obfuscated name io.realm.y;
// not the real library.
package io.realm;

import ixdalor.gempacuacabmkg.model.wilayah.Wilayah;

/**
 * The field accessors of {@link ixdalor.gempacuacabmkg.model.wilayah.Kota}.
 */
public interface y {

    void b(Wilayah value);

    void e(String value);

    String f();

    void f(String value);

    String g();

    void g(String value);

    String h();

    void h(String value);

    Wilayah i();

    String j();
}
