/*
 * The screen ServiceActionLambda's restart of CallComposables.SessionScreen (its kind 2, which nothing
 * builds) captures: the tree holds no such type.
 */
package app.chat.ui3

class ChatScreen
