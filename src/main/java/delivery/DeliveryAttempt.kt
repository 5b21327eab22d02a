package delivery

/** An attempt hands out exactly what the envelope POST carries (ProtocolCodec.encodeSubmission). */
typealias DeliveryAttempt = outbox.SubmissionInput
