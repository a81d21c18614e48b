/*
 * Wraps a list of provider ID strings as a ProviderIdSource, handing back the same list it was
 * given with no copy or null check.
 */
package auth.user;

import auth.ProviderIdSource;

import java.util.List;

public final class ProviderIdList implements ProviderIdSource {
    private final List<String> providerIdValues;

    public ProviderIdList(List<String> providerIdValues) {
        this.providerIdValues = providerIdValues;
    }

    @Override
    public final List<String> getProviderIdValues() {
        return this.providerIdValues;
    }
}
