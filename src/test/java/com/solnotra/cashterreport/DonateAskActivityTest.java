/*
 * Drives DonateAskActivity under Robolectric against the billing store and checks screen text and
 * toasts. Tests fill the store first; shown() builds the activity once and drains the main looper
 * so posted billing replies land before the text is read, and buy() clicks a product row and then
 * finishes the billing flow that click began.
 */
package com.solnotra.cashterreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import app.start.AppHost;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DonateAskActivityTest {
    /**
     * One text per line: the heading, then the title and price of the two configured products; the
     * other product is not listed.
     */
    private static final String PRODUCTS = "Choose a donation\nSmall\n$1\nLarge\n$5\n";
    private BillingClient.Store store;
    private DonateAskActivity activity;

    @Before
    public void unpaidStore() {
        AppHost.processStart();
        // The SKU ids come from res/xml/remote_config_defaults.xml; "other" is not configured.
        store = BillingClient.resetStore().product("donate_small", "Small", "$1", "")
                .product("donate_large", "Large", "$5", "").product("other", "Other", "$9", "");
    }

    private String shown() {
        // Built on the first call so the store is set beforehand; setting activity to null makes
        // the next call build a fresh one.
        if (activity == null) {
            activity = Robolectric.buildActivity(DonateAskActivity.class).setup().visible().get();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return AppHost.screenText(activity.findViewById(android.R.id.content));
    }

    private void buy(int row, int result) {
        ((ViewGroup) activity.findViewById(R.id.rv)).getChildAt(row).performClick();
        // The result is posted to the main looper, so the shown() call is what delivers it.
        store.finishBillingFlow(result);
        shown();
    }

    @Test
    public void listsTheConfiguredProductsAndBuysOne() {
        assertEquals(PRODUCTS, shown());
        buy(1, BillingClient.USER_CANCELED);
        assertEquals("Donation is canceled", ShadowToast.getTextOfLatestToast());
        buy(1, 6);
        assertEquals("Donation failed, code 6", ShadowToast.getTextOfLatestToast());
        buy(1, BillingClient.OK);
        assertEquals("Thank you for your donation!\n", shown());
    }

    @Test
    public void existingSubscriptionShowsThanksAndUnsupportedBillingAToast() {
        store.purchase("donate_small");
        assertEquals("Thank you for your donation!\n", shown());
        // A new activity is needed because a client registers with the store that is current when
        // the client is built.
        activity = null;
        store = BillingClient.resetStore().product("donate_small", "Small", "$1", "");
        store.subscriptionsSupported = false;
        shown();
        ((ViewGroup) activity.findViewById(R.id.rv)).getChildAt(0).performClick();
        assertEquals("Subscription billing is not supported", ShadowToast.getTextOfLatestToast());
        // No billing flow was launched, since launching records the product in inFlow.
        assertNull(store.inFlow);
    }

    @Test
    public void failuresShowTheirMessageWithRetryWhichLoadsAgain() {
        // The connection code shows in the message; each Retry click loads again with the store's
        // current answers.
        store.connectionResponse = 3;
        assertEquals("Error connecting to the billing service. Error code: 3\nRetry\n", shown());
        store.connectionResponse = BillingClient.OK;
        store.queryResponse = 6;
        activity.findViewById(R.id.buttonRetry).performClick();
        assertEquals("Error querying products, code 6\nRetry\n", shown());
        store.queryResponse = BillingClient.OK;
        activity.findViewById(R.id.buttonRetry).performClick();
        assertEquals(PRODUCTS, shown());
        store.disconnect();
        assertEquals("Billing service is disconnected\nRetry\n", shown());
        // An empty store with a new activity leaves nothing to list.
        BillingClient.resetStore();
        activity = null;
        assertEquals("No products available\nRetry\n", shown());
    }
}
