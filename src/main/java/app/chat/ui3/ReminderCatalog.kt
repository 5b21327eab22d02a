/*
 * Holds a fixed catalog of reminder entries and a helper that turns free text into a single line
 * of limited length. Each entry pairs a key with a category, and some add an hour window or a text
 * key. The list keeps the order in which entries are written. cleanText returns null when nothing
 * but spaces remains, so callers can treat null as no usable text.
 */
package app.chat.ui3

internal object ReminderCatalog {

    /**
     * Normalizes in order: tabs and line breaks become spaces, control and format characters are
     * dropped, runs of spaces collapse to one, and both ends are trimmed. For example, "
     * Hi\t\tthere\n" becomes "  Hi  there " and then "Hi there".
     */
    fun cleanText(text: String): String? {
        val singleLine = text.replace('\t', ' ').replace('\n', ' ').replace('\r', ' ')
        // Drops control and format characters, keeping the zero-width joiner used in emoji sequences
        val clean = singleLine.filter {
            !it.isISOControl() && (Character.getType(it) != Character.FORMAT.toInt() || it == '\u200D')
        }
        // Only plain spaces are collapsed; other whitespace, such as a no-break space, passes
        // through unchanged.
        val collapsed = clean
            .replace(Regex(" {2,}"), " ")
            .trim()
        // Emptiness is tested before truncation, so input made only of tabs, line breaks or
        // control characters yields null rather than an empty string.
        if (collapsed.isEmpty()) return null
        // Cutting by code points rather than chars keeps a surrogate pair such as an emoji whole;
        // at most 60 code points survive.
        val cps = collapsed.codePoints().limit(60L).toArray()
        // The second trim removes a space left at the cut: 61 code points whose 60th is a space
        // end up as 59.
        return String(cps, 0, cps.size).trim()
    }

    /**
     * Entries with a timeWindow pass it as HourRange(start, end) in that order, and entries
     * without a textId take the constructor's default. Categories recur in separate blocks rather
     * than forming one group each.
     */
    val reminders: List<RockyNote> = listOf(
        RockyNote("rn_buenos_dias", ReminderCategory.TIME, timeWindow = HourRange(5, 10)),
        RockyNote("rn_feliz_desayuno", ReminderCategory.TIME, timeWindow = HourRange(6, 9)),
        RockyNote("rn_buen_provecho", ReminderCategory.TIME, timeWindow = HourRange(12, 14)),
        RockyNote("rn_buenas_tardes", ReminderCategory.TIME, timeWindow = HourRange(14, 18)),
        RockyNote("rn_buenas_noches", ReminderCategory.TIME, timeWindow = HourRange(20, 23)),
        RockyNote("rn_excelente_dia", ReminderCategory.TIME, timeWindow = HourRange(6, 11)),

        RockyNote("rn_quiere_papas", ReminderCategory.LOVE, textId = "rt_quiere_papas"),
        RockyNote("rn_cuida_mama", ReminderCategory.LOVE, textId = "rt_cuida_mama"),
        RockyNote("rn_cuida_papa", ReminderCategory.LOVE, textId = "rt_cuida_papa"),
        RockyNote("rn_abrazo_familia", ReminderCategory.LOVE, textId = "rt_abrazo_familia"),
        RockyNote("rn_eres_especial", ReminderCategory.LOVE, textId = "rt_eres_especial"),

        RockyNote("rn_cuidate", ReminderCategory.CARE, textId = "rt_cuidate"),
        RockyNote("rn_no_extranos", ReminderCategory.CARE, textId = "rt_no_extranos"),
        RockyNote("rn_cuentaselo", ReminderCategory.CARE, textId = "rt_cuentaselo"),
        RockyNote("rn_no_direccion", ReminderCategory.CARE, textId = "rt_no_direccion"),

        RockyNote("rn_tu_puedes", ReminderCategory.CHEER, textId = "rt_tu_puedes"),
        RockyNote("rn_gran_dia", ReminderCategory.CHEER, textId = "rt_gran_dia"),
        RockyNote("rn_toma_agua", ReminderCategory.CHEER, textId = "rt_toma_agua"),

        RockyNote("rn_compartir", ReminderCategory.VALUES, textId = "rt_compartir"),
        RockyNote("rn_verdad", ReminderCategory.VALUES, textId = "rt_verdad"),
        RockyNote("rn_ayudar", ReminderCategory.VALUES, textId = "rt_ayudar"),
        RockyNote("rn_perdon", ReminderCategory.VALUES, textId = "rt_perdon"),
        RockyNote("rn_respeto", ReminderCategory.VALUES),
        RockyNote("rn_gracias", ReminderCategory.VALUES),
        RockyNote("rn_amable", ReminderCategory.VALUES, textId = "rt_amable"),
        RockyNote("rn_diferentes", ReminderCategory.VALUES),

        RockyNote("rn_contigo", ReminderCategory.LOVE, textId = "rt_contigo"),
        RockyNote("rn_sonrisa", ReminderCategory.LOVE, textId = "rt_sonrisa"),
        RockyNote("rn_orgullo", ReminderCategory.LOVE),
        RockyNote("rn_dibujo", ReminderCategory.LOVE, textId = "rt_dibujo"),

        RockyNote("rn_dientes", ReminderCategory.HABITS, timeWindow = HourRange(19, 22), textId = "rt_dientes"),
        RockyNote("rn_leer", ReminderCategory.HABITS, timeWindow = HourRange(18, 21), textId = "rt_leer"),
        RockyNote("rn_dormir", ReminderCategory.HABITS, timeWindow = HourRange(19, 22), textId = "rt_dormir"),
        RockyNote("rn_manos", ReminderCategory.HABITS, timeWindow = HourRange(11, 14)),
        RockyNote("rn_fruta", ReminderCategory.HABITS, timeWindow = HourRange(10, 18)),
        RockyNote("rn_afuera", ReminderCategory.HABITS, timeWindow = HourRange(9, 18), textId = "rt_afuera"),
        RockyNote("rn_ojos", ReminderCategory.HABITS),
        RockyNote("rn_ordenar", ReminderCategory.HABITS, textId = "rt_ordenar"),

        RockyNote("rn_contrasena", ReminderCategory.CARE, textId = "rt_contrasena"),
        RockyNote("rn_fotos", ReminderCategory.CARE, textId = "rt_fotos"),
        RockyNote("rn_secreto", ReminderCategory.CARE, textId = "rt_secreto"),
        RockyNote("rn_encuentro", ReminderCategory.CARE, textId = "rt_encuentro"),
        RockyNote("rn_cruzar", ReminderCategory.CARE, textId = "rt_cruzar"),
        RockyNote("rn_avisa", ReminderCategory.CARE, textId = "rt_avisa"),

        RockyNote("rn_pulpo", ReminderCategory.LEARN),
        RockyNote("rn_abejas", ReminderCategory.LEARN),
        RockyNote("rn_luna", ReminderCategory.LEARN),
        RockyNote("rn_olfato", ReminderCategory.LEARN),
        RockyNote("rn_koalas", ReminderCategory.LEARN),
        RockyNote("rn_estrella_mar", ReminderCategory.LEARN),
        RockyNote("rn_sol", ReminderCategory.LEARN),
        RockyNote("rn_palabra_gratitud", ReminderCategory.LEARN),
        RockyNote("rn_palabra_paciencia", ReminderCategory.LEARN),
        RockyNote("rn_palabra_valentia", ReminderCategory.LEARN),
    )
}
