/* Stand-in for foundation's private drag handling (the pointer step app.chat.ui2.ComposeLambda's last kind copies from the library); nothing in the app builds that kind. The drag's velocity tracker. */
package app.util.tracking

class AppSignatureInfo
