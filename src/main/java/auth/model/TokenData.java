package auth.model;

/** Base of credential data made of one token. */
public abstract class TokenData {
}
