package c1;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** Stand-in for the billing client's product details listener. */
public interface c_2 {
    void a(BillingResult result, List<SkuDetails> details);
}
