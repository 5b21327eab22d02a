/*
 * Stand-ins for two app items ActionLambda hands a callback (kind 12 an ArrowIcon, kind 13 a
 * ComposeResString); the tree holds neither under any name, and nothing builds those kinds, so they
 * carry nothing.
 */
package app.chat.data

class ArrowIcon

class ComposeResString
