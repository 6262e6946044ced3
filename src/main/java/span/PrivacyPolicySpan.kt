package span

/** The privacy-policy link of the login agreement text: the same span as the privacy dialog's. */
typealias PrivacyPolicySpan = app.dialog.PrivacyLinkSpan
