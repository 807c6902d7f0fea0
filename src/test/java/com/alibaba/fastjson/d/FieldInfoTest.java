/*
 * Exercises class a of this package against Sample, whose public id field starts at 7.
 */
package com.alibaba.fastjson.d;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FieldInfoTest {

    public static class Sample {
        public int id = 7;
    }

    @Test
    public void ordersByOrdinalThenNameAndReadsThroughThePublicField() throws Exception {
        Field field = Sample.class.getField("id");
        a id = new a("id", Sample.class, int.class, int.class, field, 1, 0);
        a age = new a("age", Sample.class, int.class, int.class, null, 1, 0);
        a first = new a("zz", Sample.class, int.class, int.class, null, 0, 0);

        // The sixth constructor argument is 0 for first and 1 for the others. first is expected to
        // sort before age despite its name zz, and age before id, which share that argument.
        assertTrue(first.compareTo(age) < 0);
        assertTrue(age.compareTo(id) < 0);
        assertTrue(id.b(new a("id", Sample.class, int.class, int.class, null, 1, 0)));
        assertEquals("\"id\":", new String(id.j));
        assertEquals(7, id.a(new Sample()));
    }
}
