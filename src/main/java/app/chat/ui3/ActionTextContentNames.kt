package app.chat.ui3

/** The alias field's supporting text (ActionTextContent 1: the help while the alias is empty, else the error, else "found as"), under the name the create form builds it by. */
typealias FieldMessage = ActionTextContent
