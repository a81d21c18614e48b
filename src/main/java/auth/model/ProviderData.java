package auth.model;

/** Base of credential data made of a provider id and its user info. */
public abstract class ProviderData {
}
