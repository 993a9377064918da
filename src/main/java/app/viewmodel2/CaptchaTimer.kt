/*
 * Counts down a captcha's lifetime, posting an m:ss label to the view model every second and, on
 * expiry, writing the timeout back so the view model reloads.
 */
package app.viewmodel2

import android.os.CountDownTimer

internal class CaptchaTimer(
    private val timeoutMs: Long,
    private val viewModel: CaptchaViewModel
) : CountDownTimer(timeoutMs, 1_000L) {
    override fun onFinish() {
        viewModel.timeout.value = timeoutMs
    }

    override fun onTick(millisUntilFinished: Long) {
        val totalSeconds = (millisUntilFinished / 1000).toInt()
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        // Example: 65000 ms left gives 65 s, then 1 minute and 5 seconds, zero-padded to "1:05".
        val s = "$minutes:${if (seconds > 9) "" else "0"}$seconds"
        viewModel.timerText.value = s
    }
}
