/*
 * Shows an order summary screen built from an OrderSummary and a currency code passed as fragment
 * arguments. newInstance packs both into a Bundle. onCreate unpacks them into fields, and
 * onCreateView keeps the inflater and inflates the layout. onViewCreated then fills in the
 * merchant, description, amounts and pay button in that order. The bind methods read orderSummary
 * and currency, so they depend on onCreate having found arguments, and amount rows depend on the
 * inflater saved in onCreateView. Tapping the pay button asks the inherited navigator to navigate,
 * passing this class's name and an empty Bundle.
 */
package app.checkout.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ax.AppResources.Ids;
import ax.AppResources.Strings;
import ax.AppResources.UiLayoutIds;

import com.oppwa.mobile.connect.checkout.dialog.ImageLoader;

import java.util.HashMap;

import m.Nullable2;

public class OrderSummaryDialog extends TransactionResultFragment {

    /**
     * Saved by onCreateView so createAmountRow can inflate rows later; it is null before that
     * callback runs.
     */
    public LayoutInflater layoutInflater;
    public String currency;
    public OrderSummary orderSummary;

    /**
     * Constructs new instance of {@link OrderSummaryDialog} class.
     * @param orderSummary Object that holds information about order amount and line items.
     * @param currency Currency of the amount value.
     */
    public static OrderSummaryDialog newInstance(@NonNull OrderSummary orderSummary,
                                                 @NonNull String currency) {
        Bundle arguments = new Bundle();
        // These keys must match the ones read back in onCreate.
        arguments.putParcelable("com.oppwa.mobile.connect.checkout.dialog.EXTRA_ORDER_SUMMARY", orderSummary);
        arguments.putString("com.oppwa.mobile.connect.checkout.dialog.EXTRA_CURRENCY", currency);

        OrderSummaryDialog fragment = new OrderSummaryDialog();
        fragment.setArguments(arguments);

        return fragment;
    }

    /* ======================== FRAGMENT LIFECYCLE CALLBACKS ======================== */

    @Override
    public void onCreate(@Nullable2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // With no arguments, both fields stay null.
        if (arguments != null) {
            orderSummary = arguments.getParcelable("com.oppwa.mobile.connect.checkout.dialog.EXTRA_ORDER_SUMMARY");
            currency = arguments.getString("com.oppwa.mobile.connect.checkout.dialog.EXTRA_CURRENCY");
        }
    }

    @Nullable2
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable2 ViewGroup container,
                             @Nullable2 Bundle savedInstanceState) {
        layoutInflater = inflater;

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(UiLayoutIds.orderSummaryLayout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable2 Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // messageView is inherited from TransactionResultFragment; its title is set before the
        // order-specific views are bound.
        messageView.setText(Strings.title);

        bindMerchant(view);
        bindDescription(view);
        bindAmounts(view);
        bindPayButton(view);
    }

    /* ====================== VIEW BINDING METHODS ====================== */

    private void bindMerchant(@NonNull View view) {
        TextView merchantNameView = (TextView) view.findViewById(Ids.merchantNameView);
        merchantNameView.setText(orderSummary.merchantName());

        Bitmap logoBitmap = ImageLoader.getInstance(requireContext()).getBitmap(orderSummary
                .logoUrl());

        ImageView logoView = (ImageView) view.findViewById(Ids.merchantLogo);
        logoView.setImageBitmap(logoBitmap);
    }

    private void bindDescription(@NonNull View view) {
        // TextUtils.isEmpty treats both null and an empty string as empty, so either one hides the
        // whole description container.
        if (TextUtils.isEmpty(orderSummary.description())) {
            view.findViewById(Ids.descriptionContainer).setVisibility(View.GONE);
        } else {
            TextView descriptionText = (TextView) view.findViewById(Ids.descriptionText);
            descriptionText.setText(orderSummary.description());
        }
    }

    private void bindAmounts(@NonNull View view) {
        TextView amountView = (TextView) view.findViewById(Ids.amountText);
        // The total text is set whether or not any line items exist.
        amountView.setText(AmountFormatter.format(orderSummary.amount(), currency));

        // Rows come out in HashMap key order, which does not follow insertion order, and entries
        // with a null price get no row.
        HashMap<String, Double> lineItems = orderSummary.lineItems();
        if (lineItems.isEmpty()) {
            view.findViewById(Ids.amountContainer).setVisibility(View.GONE);
        } else {
            LinearLayout amountRows = (LinearLayout) view.findViewById(Ids.amountRows);
            for (String name : lineItems.keySet()) {
                Double price = lineItems.get(name);
                if (price != null) {
                    View row = createAmountRow(name, AmountFormatter.format(price, currency));
                    amountRows.addView(row);
                }
            }
        }
    }

    private void bindPayButton(@NonNull View view) {
        Button payButton = (Button) view.findViewById(Ids.payButton);
        payButton.setText(Strings.payButtonText);
        payButton.setOnClickListener(this::navigateToPayment);
    }

    private void navigateToPayment(View view) {
        // The destination is named by this class's own name, with an empty Bundle that carries no
        // order data.
        getNavigator().navigate(OrderSummaryDialog.class.getName(), new Bundle());
    }

    /* ====================== INTERNAL HELPERS ====================== */

    @NonNull
    public final View createAmountRow(@NonNull String name, @NonNull String value) {
        // Inflated without a parent, so the row stays unattached until bindAmounts adds it to
        // amountRows.
        LinearLayout row = (LinearLayout) layoutInflater.inflate(UiLayoutIds.amountRowLayout, null);

        TextView nameText = (TextView) row.findViewById(Ids.rowLabel);
        TextView amountText = (TextView) row.findViewById(Ids.rowValue);

        nameText.setText(name);
        amountText.setText(value);

        return row;
    }
}
