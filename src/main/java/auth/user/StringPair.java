/*
 * Immutable pair of two strings; the constructor does no checking, so null values are accepted and
 * returned unchanged.
 */
package auth.user;

/** Container for two strings. */
public final class StringPair {

  private final String first;
  private final String second;

  public StringPair(String first, String second) {
    this.first = first;
    this.second = second;
  }

  public final String getFirst() {
    return first;
  }

  public final String getSecond() {
    return second;
  }
}
