/*
 * Stand-in for Google Play Billing, not the store: it connects at once and answers a product query from the
 * catalogue (sku to price), which is empty unless a test lists products. A purchase flow answers unpaid
 * (USER_CANCELED) unless a test's own call has set buyNextFlow: then that one flow buys the sku, a purchased,
 * unacknowledged purchase with a new token. Consuming answers OK.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
	public static final class BillingResponseCode {
		public static final int OK = 0;
		public static final int USER_CANCELED = 1;

		private BillingResponseCode() {
		}
	}

	public static final class SkuType {
		public static final String INAPP = "inapp";

		private SkuType() {
		}
	}

	public static final Map<String, String> catalogue = new LinkedHashMap<>();
	public static boolean buyNextFlow;

	private final PurchasesUpdatedListener purchasesUpdatedListener;

	private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
		this.purchasesUpdatedListener = purchasesUpdatedListener;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public static class Builder {
		private PurchasesUpdatedListener listener;

		public Builder enablePendingPurchases() {
			return this;
		}

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public BillingClient build() {
			return new BillingClient(listener);
		}
	}

	public void startConnection(BillingClientStateListener listener) {
		listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
		List<SkuDetails> skuDetailsList = new ArrayList<>();
		for (String sku : params.getSkusList()) {
			if (catalogue.containsKey(sku)) {
				skuDetailsList.add(new SkuDetails(sku, catalogue.get(sku)));
			}
		}
		listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), skuDetailsList);
	}

	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		if (buyNextFlow) {
			buyNextFlow = false;
			Purchase purchase = new Purchase(params.getSkuDetails().getSku(), UUID.randomUUID().toString(),
					Purchase.PurchaseState.PURCHASED, false);
			purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
					Collections.singletonList(purchase));
		} else {
			purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
		}
		return new BillingResult(BillingResponseCode.OK);
	}

	public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
		listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.getPurchaseToken());
	}
}
