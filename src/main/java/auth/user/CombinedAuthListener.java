/*
 * Joins ResultCallback and StatusCallback into one type without adding members.
 */
package auth.user;

public interface CombinedAuthListener extends ResultCallback, StatusCallback {}
