/*
 * Checks table b of this package with two keys that are equal but distinct objects.
 */
package com.alibaba.fastjson.d;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class IdentityTableTest {

    @Test
    public void matchesKeysByIdentityAndReplacesValues() {
        b<String> table = new b<>(16);
        Type listOfString = new ParameterizedTypeImpl(new Type[]{String.class}, null, List.class);
        Type equalButOther = new ParameterizedTypeImpl(new Type[]{String.class}, null, List.class);

        // The first store under a key is expected to return false, and the second, under the same
        // object, true.
        assertFalse(table.a(listOfString, "first"));
        assertTrue(table.a(listOfString, "second"));

        assertEquals(listOfString, equalButOther);
        assertEquals("second", table.a(listOfString));
        // equalButOther equals listOfString yet finds nothing, so the test expects lookups to
        // match the exact key object, not an equal one.
        assertNull(table.a(equalButOther));
    }
}
