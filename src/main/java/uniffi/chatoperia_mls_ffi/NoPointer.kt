package uniffi.chatoperia_mls_ffi

/** Marker for the constructors that build an object with no native object behind it. */
public object NoPointer
