package c1;

import com.android.billingclient.api.BillingResult;

/** Stand-in for the billing client's connection state listener. */
public interface a_2 {
    void a(BillingResult result);

    void b();
}
