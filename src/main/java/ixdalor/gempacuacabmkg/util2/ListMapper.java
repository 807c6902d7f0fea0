/*
 * Turns location lists into name lists for pickers, keeping positions so that a picked index maps
 * back to the same entry. extractNames takes each Kabupaten's getNama and extractRealmNames takes
 * each Kecamatan's getKode. Both return a new ArrayList, which is empty for an empty input.
 */
package ixdalor.gempacuacabmkg.util2;

import ixdalor.gempacuacabmkg.model.lokasi.Kabupaten;
import ixdalor.gempacuacabmkg.model.lokasi.Kecamatan;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class ListMapper {

    public List<String> extractNames(List<Kabupaten> provinces) {
        List<String> names = new ArrayList<>();
        int i = 0;
        int count = provinces.size();
        while (i < count) {
            Kabupaten p = provinces.get(i);
            String name = p.getNama();
            names.add(name);
            i++;
        }
        return names;
    }

    public List<String> extractRealmNames(RealmList<Kecamatan> cities) {
        List<String> names = new ArrayList<>();
        int i = 0;
        int count = cities.size();
        while (i < count) {
            Kecamatan city = cities.get(i);
            String name = city.getKode();
            names.add(name);
            i++;
        }
        return names;
    }
}
