package ui

import android.content.Context
import androidx.annotation.ColorInt
import app.di2.AppComponent
import dagger.hilt.EntryPoints

/**
 * The configured colours a view draws with, read from the app's configuration.
 */
class QrUiState(@ColorInt val primaryColor: Int) {
    companion object {
        fun from(context: Context): QrUiState =
            QrUiState(EntryPoints.get(context.applicationContext, AppComponent::class.java).config().primaryColor())
    }
}
