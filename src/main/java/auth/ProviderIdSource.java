/*
 * One method returning provider id strings; implementers decide their order and contents.
 */
package auth;

import java.util.List;

/** Gives a list of provider ids. */
public interface ProviderIdSource {
    List<String> getProviderIdValues();
}
