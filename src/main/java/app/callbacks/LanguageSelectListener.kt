/*
 * Handles a tap on one entry of a language picker dialog. The type index selects a language code:
 * 0 en, 1 fr, 2 ar, 3 ur, 4 de, 5 tr, 6 pt, 7 zh, and hi for anything else. Each branch runs the
 * same steps in the same order. It applies the code to the application through ToastHelper, sets
 * the window's layout direction, stores the code under "lang" in the "lang_pref" preferences,
 * recreates the activity and dismisses the dialog.
 */
package app.callbacks

import android.app.Dialog
import android.content.Context
import android.view.View
import com.elvaren.reposta.activities.MainActivity
import com.elvaren.reposta.utils.ToastHelper

class LanguageSelectListener(
    private val activity: MainActivity, 
    private val dialog: Dialog, 
    private val type: Int
) : View.OnClickListener 
{
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // The application context is passed rather than the activity, because the activity
                // is about to be recreated.
                ToastHelper.applyLanguage(activity.application, "en")
                // Types 2 and 3 (ar, ur) set right-to-left. Every other type sets left-to-right.
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                // The stored code lets later reads of "lang" in "lang_pref" restore the same
                // choice. apply() updates memory at once and writes to disk in the background, so
                // it does not block the click.
                val editor = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                editor.putString("lang", "en")
                editor.apply()
                // recreate() only schedules the restart, so the dismiss call below still runs on
                // this instance.
                activity.recreate()
                dialog.dismiss()
            }
            1 -> {
                ToastHelper.applyLanguage(activity.application, "fr")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                val editor = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                editor.putString("lang", "fr")
                editor.apply()
                activity.recreate()
                dialog.dismiss()
            }
            2 -> {
                ToastHelper.applyLanguage(activity.application, "ar")
                // Setting the direction on the decor view flips the current window right away,
                // before the recreated activity appears.
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                val editor = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                editor.putString("lang", "ar")
                editor.apply()
                activity.recreate()
                dialog.dismiss()
            }
            3 -> {
                ToastHelper.applyLanguage(activity.application, "ur")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                val editor = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                editor.putString("lang", "ur")
                editor.apply()
                activity.recreate()
                dialog.dismiss()
            }
            // The German, Turkish, Portuguese and Chinese branches repeat the English steps with
            // their own codes.
            4 -> {
                ToastHelper.applyLanguage(activity.application, "de")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                val editor = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                editor.putString("lang", "de")
                editor.apply()
                activity.recreate()
                dialog.dismiss()
            }
            5 -> {
                ToastHelper.applyLanguage(activity.application, "tr")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                val editor = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                editor.putString("lang", "tr")
                editor.apply()
                activity.recreate()
                dialog.dismiss()
            }
            6 -> {
                ToastHelper.applyLanguage(activity.application, "pt")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                val editor = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                editor.putString("lang", "pt")
                editor.apply()
                activity.recreate()
                dialog.dismiss()
            }
            7 -> {
                ToastHelper.applyLanguage(activity.application, "zh")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                val editor = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                editor.putString("lang", "zh")
                editor.apply()
                activity.recreate()
                dialog.dismiss()
            }
            else -> {
                ToastHelper.applyLanguage(activity.application, "hi")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                val editor = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
                editor.putString("lang", "hi")
                editor.apply()
                activity.recreate()
                dialog.dismiss()
            }
        }
    }
}
