/*
 * Extensions that give an EventTracker's event logger trace-style calls, where each trace is a
 * start event and a stop event.
 */
package app.main.action

import analytics.EventLogger
import analytics.EventTracker
import android.os.Bundle
import androidx.core.os.bundleOf

// The route-mode trace (routeModeCoroutine) on the analytics event log: one event when the picker
// opens and one with the chosen route when it closes.

fun EventTracker.analytics(): EventLogger = eventLogger

/**
 * startTrace(null, "modify_route") logs modify_route_start with the params as given, while
 * stopTrace logs the bare name with the result in a bundle under value.
 */
fun EventLogger.startTrace(params: Bundle?, name: String) = logEvent(params, name + "_start")

fun EventLogger.stopTrace(name: String, value: String) = logEvent(bundleOf("value" to value), name)
