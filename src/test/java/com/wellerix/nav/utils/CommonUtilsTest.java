/*
 * Exercises the null- and empty-handling helpers of CommonUtils, its enum-name and
 * case-insensitive lookups, and copyFileIfChanged, which reports whether it wrote the destination.
 * The file test uses a JUnit temporary directory, so the destination does not exist before the
 * first copy.
 */
package com.wellerix.nav.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class CommonUtilsTest {
  private enum Color { RED }

  @Test
  public void nullSafeCollections() {
    Set<String> set = Set.of("a");
    List<String> list = List.of("a", "a");
    Map<String, String> map = Map.of("k", "v");
    assertTrue(CommonUtils.nullToEmptySet(null).isEmpty());
    // assertSame shows that a non-null input comes back as the same instance rather than a copy.
    assertSame(set, CommonUtils.nullToEmptySet(set));
    assertTrue(CommonUtils.nullToEmptyCollection(null).isEmpty());
    assertSame(list, CommonUtils.nullToEmptyCollection(list));
    assertTrue(CommonUtils.nullToEmptyMap(null).isEmpty());
    assertSame(map, CommonUtils.nullToEmptyMap(map));
    assertNull(CommonUtils.emptyToNullCollection(List.of()));
    assertSame(list, CommonUtils.emptyToNullCollection(list));
    assertNull(CommonUtils.asSetOrNull(null));
    // The two-element list with a duplicate collapses to the one-element set {"a"}.
    assertEquals(set, CommonUtils.asSetOrNull(list));
  }

  @Test
  public void emptyUnlessNonNullItem() {
    assertTrue(CommonUtils.isEmpty(null));
    assertTrue(CommonUtils.isEmpty(List.of()));
    // A list holding only null counts as empty, so emptiness means no non-null item rather than
    // size zero.
    assertTrue(CommonUtils.isEmpty(Collections.singletonList(null)));
    assertTrue(CommonUtils.isNotEmpty(Arrays.asList(null, "a", null)));
  }

  @Test
  public void validEnum() {
    assertTrue(CommonUtils.isValidEnum(Color.class, "RED"));
    assertFalse(CommonUtils.isValidEnum(Color.class, "BLUE"));
    // A null name yields false rather than throwing.
    assertFalse(CommonUtils.isValidEnum(Color.class, null));
  }

  @Test
  public void containsCaseInsensitive() {
    assertTrue(CommonUtils.collectionContainsCaseInsensitive(List.of("Alpha"), "aLPHA"));
    assertFalse(CommonUtils.collectionContainsCaseInsensitive(List.of("Alpha"), "beta"));
  }

  @Test
  public void copyFileIfChanged(@TempDir Path dir) throws Exception {
    Path src = Files.writeString(dir.resolve("src"), "one");
    Path dest = dir.resolve("dest");
    assertTrue(CommonUtils.copyFileIfChanged(src.toFile(), dest.toFile()));
    // A repeat call with unchanged content returns false; once src is rewritten to "two", the next
    // call returns true and dest then matches.
    assertFalse(CommonUtils.copyFileIfChanged(src.toFile(), dest.toFile()));
    Files.writeString(src, "two");
    assertTrue(CommonUtils.copyFileIfChanged(src.toFile(), dest.toFile()));
    assertEquals("two", Files.readString(dest));
    // The Path overload follows the same rule as the File overload.
    assertFalse(CommonUtils.copyFileIfChanged(src, dest));
    Files.writeString(src, "three");
    assertTrue(CommonUtils.copyFileIfChanged(src, dest));
    // A missing source throws FileNotFoundException instead of returning false.
    assertThrows(FileNotFoundException.class,
        () -> CommonUtils.copyFileIfChanged(new File(dir.toFile(), "missing"), dest.toFile()));
  }
}
