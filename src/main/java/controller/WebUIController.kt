package controller

import android.app.Activity
import com.just.agentweb.AgentWebUIControllerImplBase

/** WebH5Activity's page UI: the AgentWeb error view (web_view_fail_layout) with its reload button. */
class WebUIController(val activity: Activity) : AgentWebUIControllerImplBase()
