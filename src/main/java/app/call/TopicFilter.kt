package app.call

/**
 * Arma el filtro que aplica [kApp] a una entrada del historial: 0 = voto en una
 * encuesta, 1 = edición del propio mensaje, otro = reacción. Devuelve la entrada
 * cambiada, o null si no hay cambio. [host] es la cuenta que actúa.
 */
fun TopicFilter(kind: Int, host: String, kApp: ChatMessage): (HistoryEntry) -> HistoryEntry? =
    fun(entry: HistoryEntry): HistoryEntry? {
        when (kind) {
            0 -> {
                val poll = if (entry.poll && !entry.deleted) ProtocolCodec.parseLines(entry.text) else null
                if (poll != null) {
                    val opt = kApp.text               // índice de la opción elegida
                    // La opción debe existir en la encuesta objetivo.
                    val index = opt.toIntOrNull()
                    if (index != null && index >= 0 && index < poll.options.size) {
                        // Si la cuenta ya votó sólo esta opción, nada cambia.
                        val voted = entry.reactions.filter { (_, voters) -> voters.contains(host) }
                        if (voted.keys == setOf(opt)) return null
                        // Quita el voto previo de la cuenta (replace-by-voter).
                        val reactions = LinkedHashMap<String, Set<String>>()
                        for ((k, vs) in entry.reactions) {
                            val cleaned = vs - host
                            if (cleaned.isNotEmpty()) reactions[k] = cleaned
                        }
                        val voters = (reactions[opt] ?: emptySet()) + host
                        // Tope de 50 votantes por opción.
                        if (voters.size > 50) return null
                        reactions[opt] = voters
                        return entry.copy(reactions = reactions)
                    }
                }
                return null
            }
            1 -> {
                // Sólo el autor edita; no se tocan borrados, encuestas ni mensajes de sistema (\x01...).
                if (entry.sender == host && !entry.deleted && !entry.poll) {
                    if (!entry.text.startsWith('\u0001')) {
                        return entry.copy(text = kApp.text, edited = true)
                    }
                }
                return null
            }
            else -> {
                if (!entry.deleted && !entry.poll) {
                    val key = kApp.text                 // la carga es el emoji
                    val add = kApp.ackRequested         // pone (true) o quita (false)
                    val current = entry.reactions[key] ?: emptySet()
                    val updated = if (add) current + host else current - host
                    // Topes: 50 cuentas por reacción y 8 reacciones distintas por mensaje.
                    if (updated != current &&
                        (!add || updated.size <= 50 && (entry.reactions.containsKey(key) || entry.reactions.size < 8))
                    ) {
                        val reactions = LinkedHashMap(entry.reactions)
                        if (updated.isEmpty()) {
                            reactions.remove(key)
                        } else {
                            reactions[key] = updated
                        }
                        return entry.copy(reactions = reactions)
                    }
                }
                return null
            }
        }
    }
