// Stand-in for Play billing (a billing service, not rebuilt): told of new purchases (none here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
