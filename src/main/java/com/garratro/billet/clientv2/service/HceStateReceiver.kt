package com.garratro.billet.clientv2.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.nfc.NfcEventBus
import nfc.payment.NfcPayment

/**
 * Receives the HCE payment library's result codes and hands them to the app's NFC event bus.
 */
class HceStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (!intent.hasExtra(NfcPayment.EXTRA_RESULT_CODE)) return
        NfcEventBus.emit(intent.getIntExtra(NfcPayment.EXTRA_RESULT_CODE, NfcPayment.RESULT_UNPAID))
    }
}
