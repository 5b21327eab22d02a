package g4

/** app.chat.ui2.ComposeLambda under its shrunk name, as the event form (PlansScreenLambda) builds its date button's label (kind 2). */
typealias a_2 = app.chat.ui2.ComposeLambda
