/*
 * Lists card brands that are fetched at runtime and turns the chosen brand into a payment request.
 * onViewCreated starts a ThreeDsWorkflow lookup with this fragment as its callback. onResult or
 * onRequestFailed then update the views on the UI thread, and createRequest reads the selection
 * once the list exists.
 */
package app.checkout.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import ax.AppResources;

import ex.PaymentException;

import fx.PaymentMethod;

import gx.ProviderRequest;

import java.util.Map;

import annotations.Nullable2;

import app.threeds.PaymentInfo;

import app.threeds.ThreeDsWorkflow;

public class CardBrandFragment extends ItemPickerDialog implements PaymentInfo {

    /**
     * Stays null until a result map is converted, and createItems hands this array to the list as
     * it is.
     */
    public ItemListAdapter.Item[] brands = null;
    public ThreeDsWorkflow processor;

    @Nullable2
    @Override
    public PaymentMethod createRequest() {
        return buildRequest();
    }

    @NonNull
    @Override
    public ItemListAdapter.Item[] createItems() {
        return brands;
    }

    public final ItemListAdapter.Item[] toBrandArray(Map<String, String> stringStringMap) {
        // The array is sized to the map so that each entry fills one slot: a map with two entries
        // gives a two-item array in the map's iteration order.
        ItemListAdapter.Item[] brands = new ItemListAdapter.Item[stringStringMap.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : stringStringMap.entrySet()) {
            ItemListAdapter.Item b = new ItemListAdapter.Item(entry.getKey(), entry.getValue());
            brands[i] = b;
            i++;
        }
        return brands;
    }

    @Nullable2
    public final PaymentMethod buildRequest() {
        try {
            String checkoutId = checkoutConfig.getCheckoutId();
            String value = getSelectedValue();
            return new ProviderRequest(checkoutId, value);
        } catch (PaymentException e) {
            return null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable2 Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(AppResources.Strings.CARD_BRANDS_TITLE);
        showLoading();
        processor = new ThreeDsWorkflow(getContext(), checkoutConfig.getThreeDsConfig());
        // The environment is set before requestDetails sends the request, which reports back
        // through onResult or onRequestFailed.
        processor.environment = checkoutConfig.getEnvironment();
        processor.requestDetails(checkoutConfig.getCheckoutId(), this);
    }

    @Override
    public void onResult(Map<String, String> results) {
        Activity activity = getActivity();
        // A detached fragment has no activity, so the result is dropped and the list is never
        // built.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            brands = toBrandArray(results);
            setUpList();
            hideLoading();
        });
    }

    @Override
    public void onRequestFailed() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // On failure no list is built; only the loading and empty-state views are hidden.
        activity.runOnUiThread(() -> reloadData());
    }

    private void reloadData() {
        hideLoading();
        hideEmptyState();
    }

    /**
     * Does the same steps as onResult, but directly on the caller's thread and without the
     * activity check.
     */
    public static void deliverBrands(CardBrandFragment self, Map results) {
        self.brands = self.toBrandArray(results);
        self.setUpList();
        self.hideLoading();
    }
}
