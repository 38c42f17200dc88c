package com.wellerix.nav.utils;

import com.google.common.collect.Sets;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class CommonUtils {
  /**
   * Helper method to return an empty set if the given set is null.
   * This can then be used when iterating over the set.
   * @param set The given set
   * @return The given set if non-null, else an empty set
   */
  public static <T> Set<T> nullToEmptySet(Set<T> set) {
    // The shared empty set is immutable, so callers must not add to the result.
    return set == null ? Collections.<T>emptySet() : set;
  }
  
  /**
   * Helper method to return an empty collection if the given collection is null.
   * This can then be used when iterating over the collection.
   * @param collection The given collection
   * @return The given collection if non-null, else an empty collection
   */
  public static <T> Collection<T> nullToEmptyCollection(Collection<T> collection) {
    // An empty set stands in for any collection type, and it cannot be modified.
    return collection == null ? Collections.<T>emptySet() : collection;
  }

  /**
   * Simple helper method to return null if the given collection is
   * null or empty
   * @param collection The given collection
   * @return Null if null or empty, else the given collection
   */
  public static <T> Collection<T> emptyToNullCollection(Collection<T> collection) {
    // Returns the same reference, not a copy. A collection holding only nulls is returned, unlike
    // the result of isEmpty.
    return nullToEmptyCollection(collection).isEmpty() ? null : collection;
  }

  /**
   * Helper method to check if a given collection is empty. This differs
   * from {@link Collection#isEmpty()} because only if collection has non-null items
   * will it be treated as NOT empty.
   * @param collection The collection.
   * @return Boolean flag: true if collection is considered to be empty and false otherwise.
   */
  public static <T> boolean isEmpty(Collection<T> collection) {
    // Null and zero-size collections skip the loop and count as empty. For example, [null, null]
    // gives true and [null, "a"] gives false.
    if (!CommonUtils.nullToEmptyCollection(collection).isEmpty()) {
      // Even if collection is NOT empty, consider it to be empty if it has no non-null items.
      for (T item : collection) {
        if (item != null) {
          return false;
        }
      }
    }
    return true;
  }
  
  /**
   * Helper method to check if a given collection is not empty. This differs
   * from {@link Collection#isEmpty()} because only a collection with non-null items
   * will be treated as a NON-EMPTY collection.
   * @param collection The collection.
   * @return A boolean flag indicating if the collection is empty or not.
   */
  public static <T> boolean isNotEmpty(Collection<T> collection) {
    return !isEmpty(collection);
  }

  /**
   * Helper method to return an empty map if the given map is null.
   * This can then be used when iterating over the map.
   * @param map The given map
   * @return The given map if non-null, else an empty map
   */
  public static <T, R> Map<T, R> nullToEmptyMap(Map<T, R> map) {
    return map == null ? Collections.<T, R>emptyMap() : map;
  }

  /**
   * Helper method i.e. equivalent of Apache Commons-Lang EnumUtils.isValidEnum method
   * to check if the given string is a valid enum of the given type.
   * @param eClass The Enum class
   * @param eName The string name of the enum value
   * @return Boolean value indicating if a valid enum value.
   */
  public static <E extends Enum<E>> boolean isValidEnum(Class<E> eClass, String eName) {
    // Enum.valueOf throws NullPointerException, not IllegalArgumentException, on a null name, so
    // null is checked first. Matching is exact and case-sensitive.
    if (eName == null) {
      return false;
    }

    try {
      Enum.valueOf(eClass, eName);
      return true;
    } catch (IllegalArgumentException ex) {
      return false;
    }
  }
  
  /**
   * Checks a collection to see if it contains a string, case-insensitively
   * @param givenCollection The source collection
   * @param item The string
   * @return True if the string case-insensitively matches a string in the collection
   */
  public static boolean collectionContainsCaseInsensitive(Collection<String> givenCollection, String item) {
    // The collection must be non-null, and a null element throws. A null item matches nothing.
    for (String str : givenCollection) {
      if (str.equalsIgnoreCase(item)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the argument as a set or null; returns null if argument is null.
   */
  public static Set<?> asSetOrNull(Collection<?> arg) {
    // Builds a new mutable HashSet, so duplicates collapse and order is lost.
    return arg == null ? null : Sets.newHashSet(arg);
  }

  /**
   * Copies a file to a new location.
   * This method does nothing if the contents of the 2 files is equal.
   *
   * @param src an existing file to copy, must not be {@code null}
   * @param dest the new file, must not be {@code null}
   * @return true if file was copied, false otherwise
   * @throws java.io.FileNotFoundException if the source file does not exist
   * @throws java.io.IOException if source or destination is invalid
   * @throws java.io.IOException if an IO error occurs during copying
   */
  public static boolean copyFileIfChanged(File src, File dest) throws IOException {
    // A missing destination skips the content comparison. Otherwise both files are read in full
    // before any copy, and the copy overwrites the destination.
    if (!dest.exists() || !Files.equal(src, dest)) {
      Files.copy(src, dest);
      return true;
    }

    return false;
  }

  /**
   * Copies a file to a new location.
   *
   * This method does nothing if the contents of the 2 files is equal.
   *
   * @param src an existing file to copy, must not be {@code null}
   * @param dest the new file, must not be {@code null}
   * @return true if file was copied, false otherwise
   * @throws java.io.FileNotFoundException if the source file does not exist
   * @throws java.io.IOException if source or destination is invalid
   * @throws java.io.IOException if an IO error occurs during copying
   */
  public static boolean copyFileIfChanged(Path src, Path dest) throws IOException {
    // toFile works only for paths on the default file system.
    return copyFileIfChanged(src.toFile(), dest.toFile());
  }
}
