/*
 * Stand-in for the model JoinLambda's submit button (its last kind) hands its action (stubs/app/chat/ui3/JoinParts.kt);
 * the tree holds it under no name, and nothing builds that kind.
 */
package app.chat.model

class ChatModel
