package com.quarinex.component.model

/**
 * Asks the home screen to show one of its tabs (the home tab when no position is given); a position comes with the
 * task and subtask that sent the user there.
 */
class OpenSwitchToHome(val position: Int? = null, val task_id: String? = null, val subtask_id: String? = null)
