/*
 * Declares four fixed int constants so callers refer to these values by name instead of by number.
 */
package app.res;

public final class StringIds {
    public static final int firstStringId = 2131886085;

    public static final int secondStringId = 2131886542;
    public static final int thirdStringId = 2131886554;
    public static final int fourthStringId = 2131886555;
}
