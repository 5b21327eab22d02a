package uniffi.chatoperia_mls_ffi

/**
 * What processing a group message produced.
 */
sealed class MlsIncomingMessage {
    
    /**
     * An application message addressed to this group.
     */
    data class Application(
        /**
         * The decrypted plaintext.
         */
        val `plaintext`: kotlin.ByteArray, 
        /**
         * The sender, as their credential carried it.
         */
        val `senderLabel`: kotlin.ByteArray) : MlsIncomingMessage()
    {
        
        companion object
    }
    
    /**
     * A commit merged.
     */
    object CommitMerged : MlsIncomingMessage()
    
    /**
     * Nothing to hand upward.
     */
    object Ignored : MlsIncomingMessage()
    
    

    companion object
}
