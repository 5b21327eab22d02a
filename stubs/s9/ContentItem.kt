/* An app piece b2.x_2 kind 17 restarts a composable over (app.chat.ui3.df, stubs/app/chat/ui3/ContentKindParts.kt); the tree holds no body for it, and nothing builds that kind. */
package s9

class a1_2
