/*
 * Declares an empty abstract base class with no fields or methods.
 */
package app.chat.ui3;

public abstract class CallEventBase {
}
