/*
 * Turns a count of seconds into a localized minutes-and-seconds string, using the minute and
 * second labels from resources.
 */
package app.common

import android.content.Context
import com.draranix.myai.R

class TimeFormatUtils {

    companion object TimeFormatter {

        /** The formatter itself, as callers name it. */
        val instance get() = this


        fun formatDuration(durationInSeconds: Int, context: Context): String {

            val s_minute = context.getString(R.string.minute)
            val s_second = context.getString(R.string.second)

            // Negative values also take this branch and print as bare seconds.
            if (durationInSeconds < 60) {
                return "${durationInSeconds}${s_second}"
            } else {
                val minutes = durationInSeconds / 60
                val remainingSeconds = durationInSeconds % 60

                // Seconds are not zero-padded. For example, 125 gives "2", the minute label, "5",
                // then the second label.
                return "${minutes}${s_minute}${remainingSeconds}${s_second}"
            }
        }
    }

}
