package c1;

import com.android.billingclient.api.BillingResult;

/** Stand-in for the billing client's connection state listener. */
public interface a_2 {
    /** Set-up finished with the result. */
    void a(BillingResult result);

    /** The billing service disconnected. */
    void b();
}
