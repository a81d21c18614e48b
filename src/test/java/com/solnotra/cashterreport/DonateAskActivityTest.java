package com.solnotra.cashterreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
    private BillingClient.Store store;

    @Before
    public void unpaidStore() {
        AppHost.processStart();
        // The SKU ids come from res/xml/remote_config_defaults.xml; "other" is not configured.
        store = BillingClient.resetStore().product("donate_small", "Small", "$1", "A coffee")
                .product("donate_large", "Large", "$5", "A dinner").product("other", "Other", "$9", "");
    }

    private DonateAskActivity open() {
        return Robolectric.buildActivity(DonateAskActivity.class).setup().visible().get();
    }

    private static String shown(DonateAskActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return AppHost.screenText(activity.findViewById(android.R.id.content));
    }

    private static void click(DonateAskActivity activity, int row) {
        ((ViewGroup) activity.findViewById(R.id.rv)).getChildAt(row).performClick();
    }

    @Test
    public void listsTheConfiguredProductsAndBuysOne() {
        DonateAskActivity activity = open();
        assertEquals("Choose a donation\nSmall\n$1\nLarge\n$5\n", shown(activity));
        click(activity, 1);
        assertEquals("donate_large", store.skuInFlow());
        store.finishBillingFlow(BillingClient.OK);
        assertEquals("Thank you for your donation!\n", shown(activity));
    }

    @Test
    public void existingSubscriptionShowsThanks() {
        store.purchase("donate_small");
        assertEquals("Thank you for your donation!\n", shown(open()));
    }

    @Test
    public void canceledFailedAndUnsupportedFlowsShowToasts() {
        DonateAskActivity activity = open();
        click(activity, 0);
        store.finishBillingFlow(BillingClient.USER_CANCELED);
        shown(activity);
        assertEquals("Donation is canceled", ShadowToast.getTextOfLatestToast());
        click(activity, 0);
        store.finishBillingFlow(6);
        shown(activity);
        assertEquals("Donation failed, code 6", ShadowToast.getTextOfLatestToast());
        store.subscriptionsSupported(false);
        click(activity, 0);
        assertEquals("Subscription billing is not supported", ShadowToast.getTextOfLatestToast());
        assertNull(store.skuInFlow());
    }

    @Test
    public void failedConnectionShowsRetryWhichLoadsAgain() {
        store.connectionResponse(3);
        DonateAskActivity activity = open();
        assertEquals("Error connecting to the billing service. Error code: 3\nRetry\n", shown(activity));
        store.connectionResponse(BillingClient.OK);
        activity.findViewById(R.id.buttonRetry).performClick();
        assertEquals("Choose a donation\nSmall\n$1\nLarge\n$5\n", shown(activity));
    }

    @Test
    public void emptyListFailedQueryAndDisconnectShowTheirMessage() {
        store = BillingClient.resetStore();
        DonateAskActivity activity = open();
        assertEquals("No products available\nRetry\n", shown(activity));
        store.queryResponse(6);
        activity.findViewById(R.id.buttonRetry).performClick();
        assertEquals("Error querying products, code 6\nRetry\n", shown(activity));
        store.disconnect();
        assertEquals("Billing service is disconnected\nRetry\n", shown(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonRetry).getVisibility());
    }
}
