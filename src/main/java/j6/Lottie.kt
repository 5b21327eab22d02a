package j6

/** Lottie Compose's spec for a composition given as its JSON text (the mascot poses read from the assets). */
typealias p_2 = com.airbnb.lottie.compose.LottieCompositionSpec.JsonString
