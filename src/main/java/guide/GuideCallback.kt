package guide

/**
 * Tap on the submit button of the last hair-guide page (TestingGuideAdapter -> TestingGuideDialog).
 */
fun interface GuideCallback {
    fun onSubmit()
}
