package auth.model;

/** Base of credential data made of an email and a password. */
public abstract class PasswordData {
}
