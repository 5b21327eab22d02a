package app.chat.model

/** An organization, under the name the export's file name (app.chat.ui3.ActionLambda 7) takes it by. */
typealias TitledEntry = app.call.Org
