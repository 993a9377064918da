/*
 * Result screen inflated from INFO_LAYOUT. After the base class has set up the view, it fills in
 * the info message and hides the done button.
 */
package app.checkout.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ax.AppResources;

import annotations.Nullable2;

/**
 * Result screen that shows an info message.
 */
public class InfoFragment extends TransactionResultFragment {

    @Nullable2
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable2 ViewGroup container, @Nullable2 Bundle savedInstanceState) {
        return inflater.inflate(AppResources.UiLayoutIds.INFO_LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable2 Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView.setText(AppResources.Strings.INFO_MESSAGE);
        // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
        doneButton.setVisibility(View.INVISIBLE);
    }
}
