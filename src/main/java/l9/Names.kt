/* Joins l9.ServerSession, the account's session with the server (its account, device and connections). */
package l9

typealias ServerSession = app.chat.ui3.AccountSession
