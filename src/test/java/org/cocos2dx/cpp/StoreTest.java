package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

import org.junit.Test;

public class StoreTest extends ActivityTestBase {
	static final String PACKAGE = "com.cyrotro.firstfantasy.package";
	static final String DIA50 = "com.cyrotro.firstfantasy.dia50";
	static final String DIA110 = "com.cyrotro.firstfantasy.dia110";
	static final String DIA700S = "com.cyrotro.firstfantasy.dia700s";

	@Test
	public void storeInfoListsTheAskedProductsWithPrices() {
		BillingClient.catalogue.put(DIA50, "USD 0.99");
		BillingClient.catalogue.put("com.cyrotro.firstfantasy.other", "USD 5.00");
		BillingClient.catalogue.put(PACKAGE, "USD 9.99");
		BillingClient.catalogue.put(DIA700S, "USD 14.99");
		start();
		// Only products that are both asked for and catalogued appear, in the order asked, each as
		// sku$kind$count$price after the leading 8: the other sku is never asked for, and DIA110
		// has no price.
		assertEquals("8$" + PACKAGE + "$package$1$USD 9.99$" + DIA50 + "$cash$50$USD 0.99$" + DIA700S + "$cash$700$USD 14.99",
				activity.IAP_STORE_INFO());
	}

	@Test
	public void boughtItemIsConsumedAndAnsweredElseBuyFails() {
		BillingClient.catalogue.put(DIA50, "USD 0.99");
		start();
		BillingClient.buyNextFlow = true;
		String bought = activity.IAP_BUY_ITEM(DIA50, "", "uid");
		assertTrue(bought, bought.matches("[0-9a-f-]{36}\\$" + DIA50.replace(".", "\\.")));
		// Without buyNextFlow this flow is cancelled, yet the earlier answer comes back until
		// Buy_Item_Setting clears it; after that a cancelled flow answers BUY_FAIL.
		assertEquals(bought, activity.IAP_BUY_ITEM(DIA50, "", "uid"));
		activity.Buy_Item_Setting();
		assertEquals("BUY_FAIL", activity.IAP_BUY_ITEM(DIA50, "", "uid"));
	}

	@Test
	public void onlyAPurchaseOfTheAskedItemIsAnswered() {
		BillingClient.catalogue.put(DIA50, "USD 0.99");
		start();
		assertEquals("nothing_data", activity.IAP_BUY_ITEM(DIA110, "", "uid"));
		BillingResult ok = new BillingResult(BillingClient.BillingResponseCode.OK);
		activity.onPurchasesUpdated(ok, Collections.singletonList(new Purchase(DIA50, "t1", Purchase.PurchaseState.PURCHASED, false)));
		// A purchase of a sku other than the one asked for leaves the answer unchanged; a purchase
		// of the asked sku sets token$sku, and a pending one answers BUY_FAIL.
		assertEquals("nothing_data", activity.IAP_Buy);
		activity.onPurchasesUpdated(ok, Collections.singletonList(new Purchase(DIA110, "t2", Purchase.PurchaseState.PURCHASED, false)));
		assertEquals("t2$" + DIA110, activity.IAP_Buy);
		activity.Buy_Item_Setting();
		activity.onPurchasesUpdated(ok, Collections.singletonList(new Purchase(DIA110, "t3", Purchase.PurchaseState.PENDING, false)));
		assertEquals("BUY_FAIL", activity.IAP_Buy);
	}
}
