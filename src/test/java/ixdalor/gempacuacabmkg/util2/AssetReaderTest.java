/*
 * Feeds AssetReader truncated JSON, a bare array and empty text, and expects both parsers to
 * return empty lists instead of throwing.
 */
package ixdalor.gempacuacabmkg.util2;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class AssetReaderTest {

    @Test
    public void jsonThatDoesNotParseGivesEmptyLists() {
        AssetReader reader = new AssetReader(null);
        for (String text : new String[] {"{\"data\": [{\"tgl\": ", "[1, 2]", ""}) {
            // The input text is the assertion message, so a failure names the case.
            assertTrue(text, reader.parseGempa(text).isEmpty());
            assertTrue(text, reader.parseAreaKota(text).isEmpty());
        }
    }
}
