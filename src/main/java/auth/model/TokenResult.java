/*
 * Wraps one ID token string fixed at construction; getToken returns it as given.
 */
package auth.model;

/** A user's ID token as a token request returns it. */
public final class TokenResult {
    private final String token;

    public TokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
