/* Stand-in for the rating prompt of awesome-app-rating (com.suddenh4x.ratingdialog), which no registry here serves and whose options, dialog and preferences are internal to it: the options, the dialog and its stored state that the app's own launch-count and days check reads. */
package apprating

import java.io.Serializable

/** How the prompt is shown and judged; handed to [RatingDialogFragment] as its "DialogOptions" argument. */
class RatingDialogOptions : Serializable {
    /** The stars from which a rating goes on to the store page. */
    var ratingThreshold = 3

    /** Whether each start of the main screen counts as a launch. */
    var countAppLaunch = true

    /** An extra condition for showing the prompt again after "later"; none by default. */
    @Transient
    var customConditionToShowAgain: (() -> Boolean)? = null

    /** An extra condition for the first showing; none by default. */
    @Transient
    var customCondition: (() -> Boolean)? = null

    /** The Play in-app review instead of this dialog (not available here: off). */
    var useGoogleInAppReview = false

    @Transient
    var googleInAppReviewCompleteListener: ((Boolean) -> Unit)? = null
}
