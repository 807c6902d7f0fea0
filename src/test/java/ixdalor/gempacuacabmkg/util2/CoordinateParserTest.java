/*
 * Checks that CoordinateParser turns text like "7.48 LS 106.21 BT" into a LokasiGPS. LU keeps the
 * latitude positive and LS makes it negative, while a missing hemisphere word or longitude part
 * leaves that field an empty string.
 */
package ixdalor.gempacuacabmkg.util2;

import ixdalor.gempacuacabmkg.modelans.LokasiGPS;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CoordinateParserTest {

    @Test
    public void northIsPositiveSouthNegativeAndMissingPartsStayEmpty() {
        assertParsed("3.52", "126.45", "3.52 LU 126.45 BT");
        assertParsed("-7.48", "106.21", "7.48 LS 106.21 BT");
        assertParsed("3.52", "", "3.52 LU");
        assertParsed("", "", "3.52");
    }

    /**
     * Compares both fields against strings, so a null where an empty string is expected also
     * fails.
     */
    private static void assertParsed(String latitude, String longitude, String text) {
        LokasiGPS parsed = CoordinateParser.parseCoordinate(text);
        assertEquals(latitude, parsed.getLatitude());
        assertEquals(longitude, parsed.getLongitude());
    }
}
