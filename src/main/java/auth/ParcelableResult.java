package auth;

/** Base of the parcelable sign-in results. */
public abstract class ParcelableResult extends ProviderInfoBase {
}
