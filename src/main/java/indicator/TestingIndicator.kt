package indicator

import android.content.Context
import com.youth.banner.indicator.CircleIndicator

/**
 * The page dots under the hair test's photo banner (TestingActivity): youth Banner's circle indicator.
 */
class TestingIndicator(context: Context) : CircleIndicator(context)
