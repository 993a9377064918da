package li

import com.saptco.android.afc.R

/**
 * Resource ids the checklist items name by their role: the error shown for an unfinished answer.
 */
object Resources {
    object AnswerErrorRes {
        val error_not_checked = R.string.error_not_checked
        val error_empty_answer = R.string.error_empty_answer
        val error_not_number = R.string.error_not_number
        val error_no_photo = R.string.error_no_photo
    }
}
