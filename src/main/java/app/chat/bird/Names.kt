package app.chat.bird

/** What the mascot's bird is doing, under the name the kid's contacts view (app.chat.ui2.ComposeLambda 4) takes it by. */
typealias BirdState = app.theme.BirdState
