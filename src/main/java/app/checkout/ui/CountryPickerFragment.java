/*
 * Country picker with a fixed list that needs no lookup, so onViewCreated builds the list and
 * hides the loading view straight away. createRequest turns the selected value into a
 * CountryRequest for the current checkout id.
 */
package app.checkout.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import ax.AppResources;

import ex.PaymentException;

import fx.PaymentMethod;

import gx.CountryRequest;

import annotations.Nullable2;

public class CountryPickerFragment extends ItemPickerDialog {

    @Nullable2
    @Override
    public PaymentMethod createRequest() {
        return buildRequest();
    }

    @NonNull
    @Override
    public ItemListAdapter.Item[] createItems() {
        // Builds nine items, each pairing a localized country name with its two-letter country
        // code.
        return new ItemListAdapter.Item[] {
                new ItemListAdapter.Item(getString(AppResources.Strings.GERMANY), "DE"),
                new ItemListAdapter.Item(getString(AppResources.Strings.NETHERLANDS), "NL"),
                new ItemListAdapter.Item(getString(AppResources.Strings.AUSTRIA), "AT"),
                new ItemListAdapter.Item(getString(AppResources.Strings.BELGIUM), "BE"),
                new ItemListAdapter.Item(getString(AppResources.Strings.SWITZERLAND), "CH"),
                new ItemListAdapter.Item(getString(AppResources.Strings.UNITED_KINGDOM), "GB"),
                new ItemListAdapter.Item(getString(AppResources.Strings.SPAIN), "ES"),
                new ItemListAdapter.Item(getString(AppResources.Strings.ITALY), "IT"),
                new ItemListAdapter.Item(getString(AppResources.Strings.POLAND), "PL")
        };
    }

    @Nullable2
    private PaymentMethod buildRequest() {
        try {
            String checkoutId = checkoutConfig.getCheckoutId();
            String value = getSelectedValue();
            return new CountryRequest(checkoutId, value);
        } catch (PaymentException e) {
            return null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable2 Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(AppResources.Strings.COUNTRY_TITLE);
        // The list can be built during view creation because createItems returns static data.
        setUpList();
        hideLoading();
    }
}
