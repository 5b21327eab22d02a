/*
 * The kinds of a transition frame TransitionLayerBlock applies to a graphics layer (a slide along x or y,
 * forwards or back, or a crossfade), which the tree doesn't declare; TransitionLayerBlock imports them under
 * the name it reads them by. Nothing builds a TransitionLayerBlock.
 */
package app.chat.ui3

enum class TransitionKind { SLIDE_X_FWD, SLIDE_X_BACK, SLIDE_Y_FWD, SLIDE_Y_BACK, CROSSFADE }
