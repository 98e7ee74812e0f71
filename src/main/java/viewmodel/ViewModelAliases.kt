/*
 * Gives the async view models the names the screens use. InvitationModel keeps its own name, so
 * its alias only makes it visible in this package without an import.
 */
package viewmodel

// The names the screens give the view models of app/model/async (one class each).
typealias FeedbackViewModel = app.model.async.RepoHolderA
typealias FeedbackQuestionViewModel = app.model.async.RepoHolderB
typealias FeedbackChatViewModel = app.model.async.SettingSyncViewModel
typealias FeedbackPollViewModel = app.model.async.UserViewModel
typealias InvitationModel = app.model.async.InvitationModel
