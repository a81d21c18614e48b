package c1;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/** Stand-in for the billing client's purchases-updated listener. */
public interface b_2 {
    void l(BillingResult result, List<Purchase> purchases);
}
