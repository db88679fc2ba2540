/*
 * Checks that generated build constants agree with each other, and that every generated resource
 * id carries the app package byte 0x7f plus a type byte unique to its nested R class.
 */
package com.zaltaro.raagini;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class JobsTest {
  @Test
  public void buildConfigIsConsistent() {
    assertEquals(BuildConfig.class.getPackage().getName(), BuildConfig.APPLICATION_ID);
    String[] v = BuildConfig.VERSION_NAME.split("\\.");
    // The version name must have at least three numeric parts, packed two decimal digits apiece,
    // so "1.2.3" gives 1*10000 + 2*100 + 3 = 10203.
    assertEquals(Integer.parseInt(v[0]) * 10000 + Integer.parseInt(v[1]) * 100
        + Integer.parseInt(v[2]), BuildConfig.VERSION_CODE);
    assertEquals("debug".equals(BuildConfig.BUILD_TYPE), BuildConfig.DEBUG);
  }

  @Test
  public void resourceIdsAreAppIdsTypedByClass() throws Exception {
    Set<Integer> types = new HashSet<>();
    for (Class<?> c : R.class.getDeclaredClasses()) {
      Field[] fields = c.getDeclaredFields();
      // The first field sets the class's expected type byte, so 0x7f020001 gives 0x02.
      int type = (fields[0].getInt(null) >> 16) & 0xff;
      // add returns false on a repeated type, failing with the class name.
      assertTrue(c.getSimpleName(), types.add(type));
      for (Field f : fields) {
        int id = f.getInt(null);
        assertEquals(f.getName(), 0x7f, id >>> 24);
        assertEquals(f.getName(), type, (id >> 16) & 0xff);
      }
    }
    // Fails if R declared no nested classes, since the loop would then check nothing.
    assertFalse(types.isEmpty());
  }
}
